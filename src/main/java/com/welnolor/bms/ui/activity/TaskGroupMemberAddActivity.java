/*
 * Shows a searchable list of task-group members, grouped by the first pinyin letter of each name,
 * lets the user tick members, and sends the choice back over EventBus. A sticky event tagged
 * TaskGroupMember supplies the ids already chosen, and that event and every edit of the search box
 * call loadMembers. loadMembers sends the ids and keyword to one of two server requests and, for
 * the newest request only, rebuilds displayMembers sorted by letter. The inner adapter draws
 * displayMembers with a letter header on the first row of each letter, while the floating bar,
 * SideBar and scroll listener track and jump between letters. selectedIds is the shared record of
 * ticks, changed by row clicks and the select-all control. Submitting marks allMembers against
 * selectedIds, posts the result and closes the screen.
 */
package com.welnolor.bms.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.AvatarBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.TaskGroupMemberDepartmentInfo;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.SideBar;
import com.welnolor.bms.utils.CharacterParser;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PinyinComparator;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TaskGroupMemberAddActivity extends BaseActivity {

    @BindView(R.id.add_member_back)
    ImageText addMemberBack;
    @BindView(R.id.add_member_search)
    RelativeLayout addMemberSearch;
    @BindView(R.id.item_member_choose)
    ImageView itemMemberChoose;
    @BindView(R.id.item_member_name)
    TextView itemMemberName;
    @BindView(R.id.add_member_choose)
    RelativeLayout addMemberChooseAll;
    @BindView(R.id.add_member_choose_count)
    TextView addMemberChooseCount;
    @BindView(R.id.add_member_choose_total)
    Button addMemberChooseTotal;
    @BindView(R.id.add_member_count)
    RelativeLayout addMemberCount;
    @BindView(R.id.add_member_search_edit)
    EditText addMemberSearchEdit;


    @BindView(R.id.country_lvcountry)
    RecyclerView sortListView;
    @BindView(R.id.catalog)
    TextView catalog;
    @BindView(R.id.suspension_bar)
    RelativeLayout mSuspensionBar;
    @BindView(R.id.sidebar)
    SideBar sideBar;


    private CharacterParser characterParser;
    private PinyinComparator.TaskMemberComparator memberComparator;
    private TaskGroupMemberAdapter adapter;
    /**
     * Adapter position of the first visible row; the scroll listener updates it, and updateCatalog
     * reads the letter of that row.
     */
    private int currentSection = 0;

    /**
     * Ids currently ticked. They survive searches because loadMembers sends them to the server and
     * rows are rebuilt from the reply.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * Ids chosen before this screen opened; when keepOrigin is set, their rows show a disabled
     * icon and cannot be unticked, either singly or by select-all.
     */
    private ArrayList<String> originIds = new ArrayList<>();
    /**
     * Largest member list received from either request, used by submitChecked and as the total in
     * the count button.
     */
    private List<TaskGroupMemberInfo> allMembers = new ArrayList<>();
    /**
     * Rows the adapter shows; updateData replaces it as a whole, and row clicks toggle the checked
     * flag on these objects.
     */
    private ArrayList<TaskGroupMemberInfo> displayMembers = new ArrayList<>();
    /**
     * True when every displayed row is ticked; refreshCountView recomputes it, and
     * onChooseAllClick uses it to decide between ticking and unticking.
     */
    private boolean allChecked;

    private String groupId = null;
    private String departmentId = null;
    private String interfaceType = null;
    private String searchKeyword;
    private boolean keepOrigin = false;
    /**
     * Incremented by each loadMembers call so that replies to older requests can be recognised and
     * not displayed.
     */
    private int requestSeq = 0;

    private int suspensionHeight;//悬浮条高度

    public List<FirstClassItem> firstClassItems = new ArrayList<>();
    private Set<String> letterSet = new HashSet<>();

    /**
     * Builds fresh member objects from a server list and fills in the letters used for sorting and
     * grouping. For example, a name 张三 becomes "zhang,san" in pinyin, giving sort letter "Z" and
     * full letters "ZHANG,SAN".
     */
    private ArrayList<TaskGroupMemberInfo> convertMembers(List<TaskGroupMemberInfo> list) {
        ArrayList<TaskGroupMemberInfo> memberInfos = new ArrayList<>();
        letterSet.clear();
        for (int i = 0; i < list.size(); i++) {
            // Fields are copied into new objects, so the rows shown are distinct from the objects
            // kept in allMembers.
            TaskGroupMemberInfo item = new TaskGroupMemberInfo();
            item.setSex(list.get(i).getSex());
            item.setName(list.get(i).getName());
            item.setId(list.get(i).getId());
            item.setChecked(list.get(i).isChecked());

            // A missing avatar is replaced by an empty AvatarBean so that later avatar lookups do
            // not meet null.
            if (list.get(i).getAvatar() != null) {
                item.setAvatar(list.get(i).getAvatar());
            } else {
                AvatarBean avatarBean = new AvatarBean();
                item.setAvatar(avatarBean);
            }

            //汉字转换成拼音
            String pinyin = null;
            try {
                // The comma separates the syllables, and the tone marks are dropped so that the
                // letters match A-Z.
                pinyin = PinyinHelper.convertToPinyinString(list.get(i).getName(), ",", PinyinFormat.WITHOUT_TONE);
            } catch (PinyinException e) {
                e.printStackTrace();
                pinyin = "#";
            }
            //获取拼音首字母大写
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            LogUtils.logDefault("sortString : " + sortString);
            LogUtils.logDefault("name : " + list.get(i).getName());
            // Anything whose first character is not a letter A-Z, such as a name starting with a
            // digit or a failed conversion, is grouped under "#".
            if (sortString.matches("[A-Z]")) {
                item.setSortLetters(sortString.toUpperCase());
            } else {
                item.setSortLetters("#");
            }

            // 正则表达式，判断拼音是否是A-Z
            if (pinyin.toUpperCase().matches("[A-Z].*")) {
                // Full letters keep the whole uppercase pinyin string; a string that does not
                // start with a letter collapses to "#".
                item.setSortAllLetters(pinyin.toUpperCase());
            } else {
                item.setSortAllLetters("#");
            }
            memberInfos.add(item);
        }
        return memberInfos;

    }


    /**
     * Receives the initially chosen ids as a sticky event tagged TaskGroupMember, which is
     * delivered because initView registers this activity with registerSticky.
     */
    @Subscriber(tag = "TaskGroupMember")
    public void TaskGroupMember(ArrayList<String> chosenIds) {
        LogUtils.logError("", "TaskGroupMember 收到通知 : " + chosenIds.toString());
        selectedIds.clear();
        selectedIds.addAll(chosenIds);
        // With keepOrigin, a non-empty delivery fixes the locked ids; an empty list leaves any
        // earlier originIds in place.
        if (keepOrigin && !chosenIds.isEmpty()) {
            originIds = new ArrayList<>(chosenIds);
        }
        LogUtils.logError("", "TaskGroupMember 收到通知 : " + selectedIds.toString());
        loadMembers();
        // The sticky event is removed after use so that it is not delivered again to a later
        // registration.
        EventBus.getDefault().removeStickyEvent(ArrayList.class, "TaskGroupMember");
    }


    /**
     * Asks the server for members, passing the ticked ids and the current keyword, and shows the
     * reply only if no newer request was started meanwhile.
     */
    private void loadMembers() {
        // The value captured here is compared with requestSeq when the reply arrives; each
        // keystroke starts a new request.
        final int seq = ++requestSeq;
        Map<String, String> params = new HashMap<>();
        params.clear();
        // The ids become indexed form fields; for example, ids [a, b] give users[0]=a and
        // users[1]=b.
        for (int i = 0; i < selectedIds.size(); i++) {
            params.put("users[" + i + "]", selectedIds.get(i));
        }
        LogUtils.logDefault("打印 +++++ : " + params.toString());

        // The flag is "1" only when no id is selected, and "0" otherwise.
        String newIds = "0";
        if (params.size() == 0) {
            newIds = "1";
        } else
            newIds = "0";
        // The interfaceType extra "search" selects getMembers; any other value, or none, selects
        // getTaskGroupMembers, and both replies are handled the same way.
        if (interfaceType != null && interfaceType.equals("search")) {
            subscribeHttp(ObjectRequest.getInstance().getMembers(
                    groupId, params, departmentId, searchKeyword, newIds),
                    new HttpSubscriber<PackResponse<List<TaskGroupMemberInfo>>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.logError("", "请求失败 getTaskUsers : " + e.getMessage());
                        }

                        @Override
                        public void onNext(PackResponse<List<TaskGroupMemberInfo>> response) {
                            super.onNext(response);
                            switch (response.getCode()) {
                                case "200":
                                    // Replies with a code other than "200", or with an empty list,
                                    // leave the current rows unchanged.
                                    if (response.getData().size() > 0) {
                                        // This runs before the staleness check, so even a
                                        // superseded reply can replace allMembers if its list is
                                        // longer.
                                        if (response.getData().size() > allMembers.size()) {
                                            allMembers = response.getData();
                                        }
                                        // Only the answer to the latest request is shown.
                                        if (seq != requestSeq) {
                                            // For example, typing two characters quickly sends
                                            // requests 1 and 2; if reply 1 arrives after request 2
                                            // was sent, requestSeq is 2 and reply 1 is dropped
                                            // here.
                                            break;
                                        }

                                        // Rows are rebuilt from the server's checked flags, then
                                        // sorted so that each letter group is contiguous, which
                                        // the header and section lookups rely on.
                                        displayMembers = convertMembers(response.getData());
                                        // 根据a-z进行排序源数据
                                        Collections.sort(displayMembers, memberComparator);
                                        adapter.updateData(displayMembers);
                                        updateCatalog();


                                        // The SideBar receives only the letters present in the
                                        // reply, ordered by StringComparator in a TreeSet, which
                                        // also removes duplicates.
                                        Set<String> letterSet = new TreeSet<>(new StringComparator());
                                        for (int i = 0; i < displayMembers.size(); i++) {
                                            letterSet.add(displayMembers.get(i).getSortLetters());
                                        }
                                        sideBar.setData(letterSet);
                                        // Counts and the select-all icon are refreshed last, after
                                        // displayMembers holds the new rows.
                                        refreshCountView();
                                    }
                                    break;
                            }
                        }
                    });
        } else {
            // Same reply handling as the search branch, against the task-group request.
            subscribeHttp(ObjectRequest.getInstance().getTaskGroupMembers(
                    groupId, params, departmentId, searchKeyword, newIds),
                    new HttpSubscriber<PackResponse<List<TaskGroupMemberInfo>>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.logError("", "请求失败 getTaskUsers : " + e.getMessage());
                        }

                        @Override
                        public void onNext(PackResponse<List<TaskGroupMemberInfo>> response) {
                            super.onNext(response);
                            switch (response.getCode()) {
                                case "200":
                                    if (response.getData().size() > 0) {
                                        if (response.getData().size() > allMembers.size()) {
                                            allMembers = response.getData();
                                        }
                                        // Only the answer to the latest request is shown.
                                        if (seq != requestSeq) {
                                            break;
                                        }
                                        displayMembers = convertMembers(response.getData());
                                        // 根据a-z进行排序源数据
                                        Collections.sort(displayMembers, memberComparator);
                                        adapter.updateData(displayMembers);
                                        updateCatalog();


                                        Set<String> letterSet = new TreeSet<>(new StringComparator());
                                        for (int i = 0; i < displayMembers.size(); i++) {
                                            letterSet.add(displayMembers.get(i).getSortLetters());
                                        }
                                        sideBar.setData(letterSet);
                                        refreshCountView();
                                    }
                                    break;
                            }
                        }
                    });
        }
    }


    /**
     * 滚动到首字母
     */
    private void scrollToLetter(String selectLetter) {
        // The letter's first character is widened to int and matched against the first sort letter
        // of each row.
        int section = adapter.getPositionForSection(selectLetter.charAt(0));
        LogUtils.logError("", "点击================>>>>>>>" + selectLetter + " & " + section);
        // A letter with no matching row gives -1 and does not scroll; otherwise the first row of
        // that letter is placed at the top of the list.
        if (section != -1) {
            ((LinearLayoutManager) sortListView.getLayoutManager()).scrollToPositionWithOffset(section, 0);
        }
    }


    @Override
    protected void initData() {
        // Reads the group, department, request type and keepOrigin flag from the intent extras;
        // with no extras, all of them keep their defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getString("groupId");
            departmentId = bundle.getString("departmentId");
            interfaceType = bundle.getString("interfaceType");
            keepOrigin = bundle.getBoolean("keepOrigin", false);
            // originIds is copied only if selectedIds already holds ids at this point; otherwise
            // the sticky event handler sets it.
            if (keepOrigin) {
                if (!selectedIds.isEmpty()) {
                    originIds = new ArrayList<>(selectedIds);
                }
            }
        }

        characterParser = CharacterParser.getInstance();
        memberComparator = new PinyinComparator.TaskMemberComparator();
        // Touching a letter on the SideBar scrolls the list to that letter's first row.
        sideBar.setOnTouchingLetterChangedListener(letter -> {
            scrollToLetter(letter);
        });


        mSuspensionBar = (RelativeLayout) findViewById(R.id.suspension_bar);
        catalog = (TextView) findViewById(R.id.catalog);
        adapter = new TaskGroupMemberAdapter(this);
        sortListView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        sortListView.setLayoutManager(layoutManager);
        sortListView.setHasFixedSize(true);
        // Produces the sticky-header effect: the floating bar shows the letter of the first
        // visible row and is pushed up when the next group's header reaches it.
        sortListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bar height is read on each scroll-state change, so the push-up step uses the
                // height measured at the latest change.
                suspensionHeight = mSuspensionBar.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The row after the first visible one is the only row that can push the bar, and
                // only when it starts a new letter group.
                View stickyInfoView = layoutManager.findViewByPosition(currentSection + 1);

                if (adapter.getItemViewType(currentSection + 1) == 0 && stickyInfoView != null) {
                    // For example, with a bar 40 pixels high and the next header's top at 25, the
                    // bar moves to y = -15, so the header seems to push it out.
                    if (stickyInfoView.getTop() <= suspensionHeight) {
                        mSuspensionBar.setY(-(suspensionHeight - stickyInfoView.getTop()));
                    } else {
                        mSuspensionBar.setY(0);
                    }
                }

                // When the first visible row changes, the bar is reset to its normal position and
                // relabelled with the new row's letter.
                if (currentSection != layoutManager.findFirstVisibleItemPosition()) {
                    currentSection = layoutManager.findFirstVisibleItemPosition();
                    mSuspensionBar.setY(0);
                    updateCatalog();
                }
            }

        });

        // The submit button sends the current selection back and closes the screen.
        addMemberChooseTotal.setOnClickListener(v -> {
            onSubmitClick(v);
        });

    }


    /**
     * Sets the layout, registers for EventBus events and wires the back, select-all and search
     * controls.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_task_group_member_add);
        // Sticky registration delivers a TaskGroupMember event posted before this screen opened.
        EventBus.getDefault().registerSticky(this);
        addMemberBack.setOnImageClickListener(v -> {
            onBackClick(v);
        });
        addMemberChooseAll.setOnClickListener(v->{
            onChooseAllClick(v);
        });


        addMemberSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The editor action only hides the keyboard; searching itself is driven by the text
        // watcher below.
        addMemberSearchEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        addMemberSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change in the text starts a new request; requestSeq makes sure only the
                // reply to the latest text is shown.
                searchKeyword = s.toString();
                loadMembers();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onSubmitClick(View v) {
        submitChecked();
    }

    private void onBackClick(View v) {
        exitActivity();
    }

    /**
     * Ticks every displayed row if not all are ticked; otherwise unticks them all, except that
     * with keepOrigin the locked ids stay ticked.
     */
    private void onChooseAllClick(View v) {
        for (int i = 0; i < displayMembers.size(); i++) {
            // The locked-id skip applies only when unticking, so select-all can still tick locked
            // rows that are not ticked yet.
            if (allChecked && keepOrigin && originIds.contains(displayMembers.get(i).getId())) {
                continue;
            }
            displayMembers.get(i).setChecked(!allChecked);
            if (allChecked) {
                if (selectedIds.contains(displayMembers.get(i).getId())) {
                    selectedIds.remove(displayMembers.get(i).getId());
                }
            }
            if (!allChecked) {
                if (!selectedIds.contains(displayMembers.get(i).getId())) {
                    selectedIds.add(displayMembers.get(i).getId());
                }
            }
        }
        // The flag is flipped here, but refreshCountView then recomputes it from the rows; with
        // keepOrigin and locked rows it stays false after an untick-all.
        allChecked = !allChecked;
        refreshCountView();
        adapter.notifyDataSetChanged();
    }

    /**
     * Consumes every editor action by returning true; only the search action has an effect, which
     * is hiding the keyboard.
     */
    private static boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                InputMethodUtil.hideKeyboardIfShown();
                break;
        }
        return true;
    }

    /**
     * Marks each member in allMembers as checked exactly when its id is in selectedIds, and
     * collects those members. Ids that are not in allMembers are dropped from the result.
     */
    private void submitChecked() {
        ArrayList<TaskGroupMemberInfo> checkedMembers = new ArrayList<>();
        checkedMembers.clear();

        TaskGroupMemberDepartmentInfo departmentInfo = new TaskGroupMemberDepartmentInfo();//分组更换部门全成员
        departmentInfo.setId(departmentId);
        departmentInfo.setUsers(new ArrayList<>());

        LogUtils.logDefault("allList.size() : " + allMembers.toString());
        // Every flag is reset first, so ticks left over from earlier replies do not leak into the
        // result.
        for (int j = 0; j < allMembers.size(); j++) {
            allMembers.get(j).setChecked(false);
            if (selectedIds.contains(allMembers.get(j).getId())) {
                allMembers.get(j).setChecked(true);
                checkedMembers.add(allMembers.get(j));
            }
        }

        // The department object carries all members with their flags, not only the checked ones.
        departmentInfo.getUsers().addAll(allMembers);
        // The department event is posted only when a department id was passed in; the checked list
        // is always posted.
        if (!TextUtils.isEmpty(departmentId)) {
            EventBus.getDefault().post(departmentInfo, "departmentCheckedMember");
        }

        EventBus.getDefault().post(checkedMembers, "checkedMember");
        exitActivity();
    }


    /**
     * Updates the selected and total counts and the select-all icon. allChecked is recomputed from
     * the displayed rows, so an empty list (0 of 0) counts as all checked.
     */
    private void refreshCountView() {
        int allCount = displayMembers.size();
        int chooseCount = 0;
        for (int i = 0; i < displayMembers.size(); i++) {
            if (displayMembers.get(i).isChecked()) {
                chooseCount++;
            }
        }
        // The texts count every selected id and every member in allMembers, not just the rows
        // matching the current search.
        addMemberChooseCount.setText(ResourcesUtils.getStringWithArgs(R.string.choose_people_replace, selectedIds.size() + ""));
        addMemberChooseTotal.setText(ResourcesUtils.getStringWithArgs(R.string.choose_total_people_replace, selectedIds.size() + "", allMembers.size() + ""));
        if (chooseCount == allCount) {
            allChecked = true;
        } else {
            allChecked = false;
        }
        if (allChecked) {
            itemMemberChoose.setImageResource(R.drawable.icon_task_group_member_choose_pre);
        } else {
            itemMemberChoose.setImageResource(R.drawable.icon_task_group_member_choose_nol);
        }
    }


    /**
     * 分组显示悬浮条
     */
    private void updateCatalog() {
        // The bounds check keeps an empty or shorter list from throwing when currentSection points
        // past its end.
        if (displayMembers != null && displayMembers.size() > currentSection && currentSection >= 0) {
            catalog.setText(displayMembers.get(currentSection).getSortLetters());
            sideBar.setChoose(displayMembers.get(currentSection).getSortLetters());
        }
    }

    /**
     * Renders displayMembers directly, so any replacement of that list must be followed by a
     * notify call, as updateData does.
     */
    public class TaskGroupMemberAdapter extends RecyclerView.Adapter<TaskGroupMemberAdapter.SortHolder> {

        private Context context;

        public TaskGroupMemberAdapter(Context context) {
            this.context = context;
        }


        /**
         * Linear scan that returns the first row whose sort letter starts with the given character
         * code, or -1 if none does. Rows are sorted by letter, so this is the group's first row.
         */
        public int getPositionForSection(int sectionIndex) {
            for (int i = 0; i < getItemCount(); i++) {
                String sortStr = displayMembers.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }


        /**
         * Returns the character code of a row's sort letter, or 0 for an out-of-range position or
         * an empty letter.
         */
        public int getSectionForPosition(int position) {
            if (displayMembers != null && displayMembers.size() > position) {
                if (!TextUtils.isEmpty(displayMembers.get(position).getSortLetters())) {
                    return displayMembers.get(position).getSortLetters().charAt(0);
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }

        /**
         * A row shows the letter header only when it is the first row of its letter group; other
         * rows show a divider instead.
         */
        @Override
        public void onBindViewHolder(final SortHolder view, int position) {
            int section = getSectionForPosition(position);
            final TaskGroupMemberInfo member = displayMembers.get(position);

            //控制首字母
            if (position == getPositionForSection(section)) {
                view.catalogView.setVisibility(View.VISIBLE);
                view.catalogView.setText(member.getSortLetters());
                view.lineView.setVisibility(View.GONE);
            } else {
                view.lineView.setVisibility(View.VISIBLE);
                view.catalogView.setVisibility(View.GONE);
            }

            //显示选择框
            LogUtils.logDefault("是否选中 :" + member.getName() + " & " + member.isChecked());
            // A ticked row shows the disabled icon only when keepOrigin is set and the id is in
            // originIds; other ticked rows show the selected icon.
            if (member.isChecked()) {
                if (originIds != null) {
                    if (keepOrigin) {
                        if (originIds.contains(member.getId())){
                            view.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_disabled);
                        }else {
                            view.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_pre);
                        }
                    } else {
                        view.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_pre);
                    }
                } else {
                    view.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_pre);
                }
            } else {
                view.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_nol);
            }


            // An empty avatar name is passed when the member has none, and the image loader then
            // chooses a picture from the member's sex.
            String avatarName = "";
            if (member.getAvatar() != null && !TextUtils.isEmpty(member.getAvatar().getName())) {
                avatarName = member.getAvatar().getName();
            }

            //用户头像
            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(
                    view.avatarView, avatarName, member.getSex()));

            //用户名称
            view.nameView.setText(member.getName());
            // Clicking a row toggles its tick, keeps selectedIds in step and refreshes the counts;
            // a locked row under keepOrigin ignores clicks that would untick it.
            view.backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = member.isChecked();
                    if (isChecked) {
                        if (keepOrigin) {
                            if (originIds.contains(member.getId())){
                                return;
                            }
                        }
                        view.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_nol);
                        if (selectedIds.contains(member.getId())) {
                            selectedIds.remove(member.getId());
                        }
                    } else {
                        view.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_pre);
                        // The id is added without a duplicate check, since an unticked row's id is
                        // expected to be absent from selectedIds.
                        selectedIds.add(member.getId());
                    }
                    // The flag is stored on the row object, so it survives rebinding but not a new
                    // server reply, which rebuilds the rows.
                    member.setChecked(!isChecked);
                    refreshCountView();
                }


            });
        }

        @Override
        public SortHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_task_group_member_adapter, viewGroup, false);

            // Both view types use the same layout; onBindViewHolder shows or hides the header.
            return new SortHolder(view, position);
        }


        /**
         * Replaces the activity's displayMembers list, so the adapter and the activity always
         * share one list.
         */
        public void updateData(ArrayList<TaskGroupMemberInfo> list) {
            displayMembers = list;
            LogUtils.logDefault("传入list=======>>>>>>>> : " + list.size());
            notifyDataSetChanged();
        }


        /**
         * Type 0 marks the first row of a letter group; the scroll listener uses it to detect the
         * next header.
         */
        @Override
        public int getItemViewType(int position) {
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                return 0;
            } else {
                return 1;
            }
        }


        @Override
        public int getItemCount() {
            return displayMembers.size();
        }


        public class SortHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView catalogView;
            ImageView chooseView;

            RoundImageView avatarView;
            View lineView;
            LinearLayout backgroundView;


            /**
             * The position argument is not used; the holder only caches the row's views.
             */
            public SortHolder(View itemView, int position) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.item_member_name);
                catalogView = (TextView) itemView.findViewById(R.id.item_catalog);
                avatarView = (RoundImageView) itemView.findViewById(R.id.my_head);
                chooseView = (ImageView) itemView.findViewById(R.id.item_member_choose);
                lineView = itemView.findViewById(R.id.item_line);
                backgroundView = (LinearLayout) itemView.findViewById(R.id.item_background);
            }


        }
    }
}
