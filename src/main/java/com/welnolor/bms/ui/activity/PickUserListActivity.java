/*
 * Shows a searchable, alphabetically sectioned list of users loaded from the server and lets the
 * user pick one or several of them. The picked list is posted on the EventBus under a tag chosen
 * from photoType, and then the screen closes. A sticky "ReinmbursementMember" event seeds the
 * current selection and triggers the first load, and every change to the search text reloads the
 * list. Each response is rebuilt with pinyin sort letters, has its checked flags restored from
 * selectedMembers and is sorted before it reaches the adapter. The adapter reads and writes the
 * activity's members, selectedMembers, insertIndex and immutableIds fields directly, while a
 * scroll listener keeps a floating section header in step with the first visible row.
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
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ItemReinmbursementPhotoView;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apmem.tools.layouts.FlowLayout;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 用户选择界面
 */
public class PickUserListActivity extends BaseActivity {

    public List<FirstClassItem> firstClassItems = new ArrayList<>();
    @BindView(R.id.country_lvcountry)
    RecyclerView sortListView;
    @BindView(R.id.suspension_bar)
    RelativeLayout mSuspensionBar;
    @BindView(R.id.catalog)
    TextView catalog;
    @BindView(R.id.sidebar)
    SideBar sideBar;

    @BindView(R.id.add_member_back)
    ImageText addMemberBack;
    @BindView(R.id.add_member_search)
    RelativeLayout addMemberSearch;
    @BindView(R.id.add_member_choose_count)
    TextView addMemberChooseCount;
    @BindView(R.id.add_member_choose_total)
    Button addMemberChooseTotal;
    @BindView(R.id.add_member_search_edit)
    EditText addMemberSearchEdit;
    @BindView(R.id.add_member_count)
    RelativeLayout addMemberCount;
    @BindView(R.id.add_member_choose_fl)
    FlowLayout addMemberChooseFl;
    /**
     * Kept in a field so onDestroy can remove the same listener instance from the list.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Adapter position of the first visible row. It starts at 0, and its row's sort letter is what
     * the floating header shows.
     */
    private int currentSectionPosition = 0;
    /**
     * Height of the floating header, measured on each scroll state change. It stays 0 until the
     * first such change.
     */
    private int suspensionHeight;
    private ReinmbursementMemberAdapter adapter;
    /**
     * The list currently shown. The adapter reads this field directly, and setMembers replaces it.
     */
    private ArrayList<ReinmbursementPhotoViewBean> members = new ArrayList<>();
    private PinyinComparator.ReinmbursementMemberComparator memberComparator;
    private Set<String> uniqueNames = new HashSet<>();
    /**
     * Ordered picks. This order is what gets posted and what the chip row shows.
     */
    private ArrayList<ReinmbursementPhotoViewBean> selectedMembers = new ArrayList<>();
    private ArrayList<ItemReinmbursementPhotoView> chosenViews = new ArrayList<>();
    private String searchKeyword;
    private CharacterParser characterParser;
    private String photoType = "";
    /**
     * Chooses multi-select or single-select. When extras exist but lack "isMoreChoose", getBoolean
     * yields false, so the screen becomes single-select.
     */
    private Boolean moreChoose = true;
    /**
     * Used as the type filter for every request except settle_accounts. An extra with the same key
     * overrides this default.
     */
    private String userType = "reimbursement";
    /**
     * Set to the response size only when the response is larger than the list currently shown. For
     * example, after a full load of 10 a search returning 3 leaves it at 10.
     */
    private int totalMembers = 0;
    /**
     * Index in selectedMembers where the next multi-select pick is inserted. It comes from the
     * "insertIndex" extra, or else it is set to the seed list's size when the sticky event
     * arrives.
     */
    private int insertIndex = 0;
    /**
     * Members whose id is in this list show a disabled icon, and taps on their rows are ignored.
     */
    private List<String> immutableIds = new ArrayList<>();

    /**
     * Copies each server bean into a fresh bean carrying sex, name, id, checked flag and avatar,
     * with an empty AvatarBean when the avatar is null. It then derives the section letter and the
     * full-pinyin sort key from the name.
     */
    private ArrayList<ReinmbursementPhotoViewBean> buildMemberBeans(List<ReinmbursementPhotoViewBean> cachedMembers) {
        ArrayList<ReinmbursementPhotoViewBean> members = new ArrayList<>();
        uniqueNames.clear();
        for (int i = 0; i < cachedMembers.size(); i++) {
            ReinmbursementPhotoViewBean member = new ReinmbursementPhotoViewBean();
            member.setSex(cachedMembers.get(i).getSex());
            member.setName(cachedMembers.get(i).getName());
            member.setId(cachedMembers.get(i).getId());
            member.setChecked(cachedMembers.get(i).isChecked());
            if (cachedMembers.get(i).getAvatar() != null) {
                member.setAvatar(cachedMembers.get(i).getAvatar());
            } else {
                member.setAvatar(new AvatarBean());
            }

            // pinyin stays "" when conversion throws, and the empty string then leads to the "#"
            // section.
            String pinyin = "";
            try {
                pinyin = PinyinHelper.convertToPinyinString(cachedMembers.get(i).getName(), ",", PinyinFormat.WITHOUT_TONE);
            } catch (PinyinException e) {
                e.printStackTrace();
            }
            // Only the first pinyin character is used. For example, a name whose pinyin begins
            // "wang" gets the section letter "W".
            String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
            LogUtils.logDefault("sortString : " + sortString);
            LogUtils.logDefault("name : " + cachedMembers.get(i).getName());
            // Any first character outside A–Z, such as a digit or a symbol, is grouped under "#".
            if (sortString.matches("[A-Z]")) {
                member.setSortLetters(sortString.toUpperCase());
            } else {
                member.setSortLetters("#");
            }
            // The whole uppercased pinyin, comma separators included, is stored as the full key
            // when it starts with a letter. Otherwise the full key is "#".
            if (pinyin.toUpperCase().matches("[A-Z].*")) {
                member.setSortAllLetters(pinyin.toUpperCase());
            } else {
                member.setSortAllLetters("#");
            }
            members.add(member);
        }
        return members;
    }

    private void loadMembers() {

        // settle_accounts queries by keyword only, and every other type also passes userType.
        // searchKeyword is null until the first text change.
        subscribeHttp("settle_accounts".equals(photoType)
                        ? ObjectRequest.getInstance().getPhotoList(searchKeyword)
                        : ObjectRequest.getInstance().getPhotoListByType(userType, searchKeyword),
                new HttpSubscriber<PackResponse<List<ReinmbursementPhotoViewBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                LogUtils.logDebug("", "请求失败 getReimbursementUsers : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<ReinmbursementPhotoViewBean>> cachedMembers) {
                super.onNext(cachedMembers);
                switch (cachedMembers.getCode()) {
                    // Only code "200" with non-empty data updates the screen. An empty result
                    // leaves the previous list and counts as they were.
                    case "200":
                        if (cachedMembers.getData().size() > 0) {
                            if (cachedMembers.getData().size() > members.size()) {
                                totalMembers = cachedMembers.getData().size();
                            }
                            // The rebuilt beans replace members. Their checked flags are then
                            // overwritten from selectedMembers by id, so picks survive a search,
                            // and sorting comes last.
                            members = buildMemberBeans(cachedMembers.getData());
                            syncCheckedState(selectedMembers, members);
                            Collections.sort(members, memberComparator);
                            adapter.setMembers(members);
                            // The header letter is recomputed for currentSectionPosition in the
                            // new list.
                            updateSectionHeader();
                            // The TreeSet removes duplicate letters and orders them with
                            // StringComparator before the side bar receives them.
                            TreeSet<String> treeSet = new TreeSet<>(new StringComparator());
                            for (int i = 0; i < members.size(); i++) {
                                treeSet.add(members.get(i).getSortLetters());
                            }
                            sideBar.setData(treeSet);
                            updateCountText();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void scrollToLetter(String letter) {
        // The letter's char code is matched against each row's sort letter. When no row has that
        // letter the result is -1, and the list does not scroll.
        int key = letter.charAt(0);
        int position = adapter.getPositionForSection(key);
        LogUtils.logDebug("", "点击================>>>>>>>" + letter + " & " + position);
        if (position != -1) {
            RecyclerView.LayoutManager layout = sortListView.getLayoutManager();
            ((LinearLayoutManager) layout).scrollToPositionWithOffset(position, 0);
        }
    }

    private void onConfirmClick(View view) {
        finishWithResult();
    }

    private void onBackClick(View view) {
        exitActivity();
    }

    /**
     * Consumes every editor action by returning true, and hides the keyboard only for the search
     * action. The actual search already runs from the text watcher.
     */
    private static boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            InputMethodUtil.hideKeyboardIfShown();
        }
        return true;
    }

    /**
     * For the five known types the posted tag equals photoType, and any other type posts under "".
     * Subscribers must use the same tag to receive the list.
     */
    private void finishWithResult() {
        switch (photoType) {
            case "reimbursement_carbon_copy":
                EventBus.getDefault().post(selectedMembers, "reimbursement_carbon_copy");
                break;
            case "reimbursement_verify":
                EventBus.getDefault().post(selectedMembers, "reimbursement_verify");
                break;
            case "reimbursement_verify_exchange":
                EventBus.getDefault().post(selectedMembers, "reimbursement_verify_exchange");
                break;
            case "reimbursement_carbon_copy_exchange":
                EventBus.getDefault().post(selectedMembers, "reimbursement_carbon_copy_exchange");
                break;
            case "settle_accounts":
                EventBus.getDefault().post(selectedMembers, "settle_accounts");
                break;
            default:
                EventBus.getDefault().post(selectedMembers, "");
        }
        exitActivity();
    }

    /**
     * Compares every selected entry with every member by id. Selected entries with a null id are
     * skipped, and members with no match keep the flag copied from the server.
     */
    private void syncCheckedState(ArrayList<ReinmbursementPhotoViewBean> selectedMembers, ArrayList<ReinmbursementPhotoViewBean> members) {
        for (int i = 0; i < selectedMembers.size(); i++) {
            for (int j = 0; j < members.size(); j++) {
                if (selectedMembers.get(i).getId() != null && selectedMembers.get(i).getId().equals(members.get(j).getId())) {
                    members.get(j).setChecked(selectedMembers.get(i).isChecked());
                }
            }
        }
    }

    private void updateCountText() {
        addMemberChooseCount.setText(ResourcesUtils.getStringWithArgs(R.string.choose_people_replace, selectedMembers.size() + ""));
        addMemberChooseTotal.setText(ResourcesUtils.getStringWithArgs(R.string.choose_total_people_replace, selectedMembers.size() + "", totalMembers + ""));
    }

    /**
     * Rebuilds every chip from selectedMembers in order. The cancel flag is true for all chips
     * except the last one, and each view id is its index in selectedMembers.
     */
    private void refreshChosenViews() {
        chosenViews.clear();
        addMemberChooseFl.removeAllViews();
        LogUtils.logDefault("选择了 多少人 : " + selectedMembers.size());
        for (int i = 0; i < selectedMembers.size(); i++) {
            Boolean cancel = i != selectedMembers.size() - 1;
            ItemReinmbursementPhotoView itemReinmbursementPhotoView
                    = new ItemReinmbursementPhotoView(this, false, cancel, selectedMembers.get(i));
            itemReinmbursementPhotoView.setId(i);
            chosenViews.add(itemReinmbursementPhotoView);
            addMemberChooseFl.addView(itemReinmbursementPhotoView);
        }
    }

    /**
     * Receives the seed selection posted before the screen opened. The sticky copy is removed
     * afterwards, so a later registration does not receive the same list again.
     */
    @Subscriber(tag = "ReinmbursementMember")
    public void ReinmbursementMember(ArrayList<ReinmbursementPhotoViewBean> members) {
        LogUtils.logDebug("", "ReinmbursementMember 收到通知 : " + members.toString());
        selectedMembers.clear();
        selectedMembers.addAll(members);
        // Without an explicit insertIndex extra, new picks are appended after the seeded ones.
        if (!getIntent().hasExtra("insertIndex")) {
            insertIndex = selectedMembers.size();
        }
        LogUtils.logDebug("", "ReinmbursementMember 收到通知 : " + selectedMembers.toString());
        loadMembers();
        refreshChosenViews();
        EventBus.getDefault().removeStickyEvent(ArrayList.class, "ReinmbursementMember");
    }

    @Override
    protected void onDestroy() {
        // Removes the listener registered in initData.
        if (scrollListener != null) {
            sortListView.removeOnScrollListener(scrollListener);
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            photoType = bundle.getString("photoType");
            userType = bundle.getString("userType", userType);
            insertIndex = bundle.getInt("insertIndex", insertIndex);
            moreChoose = bundle.getBoolean("isMoreChoose");
            if (bundle.containsKey("immutableIds"))
                immutableIds = bundle.getStringArrayList("immutableIds");
        }

        // Sets the title for the known types, and any other type leaves the title unchanged.
        switch (photoType) {
            case "reimbursement_carbon_copy":
            case "reimbursement_carbon_copy_exchange":
                addMemberBack.setTvItText(ResourcesUtils.getStringSafely(R.string.reinmbursement_title_carbon_copy));
                break;
            case "reimbursement_verify":
            case "reimbursement_verify_exchange":
                addMemberBack.setTvItText(ResourcesUtils.getStringSafely(R.string.reinmbursement_title_verify));
                break;
            case "settle_accounts":
                addMemberBack.setTvItText(ResourcesUtils.getStringSafely(R.string.reinmbursement_title_settle_accounts));
                break;
        }

        characterParser = CharacterParser.getInstance();
        memberComparator = new PinyinComparator.ReinmbursementMemberComparator();
        //side bar
        sideBar.setOnTouchingLetterChangedListener(letter -> scrollToLetter(letter));
        // Re-fetches these two views by id, replacing the instances assigned by the binder.
        mSuspensionBar = findViewById(R.id.suspension_bar);
        catalog = findViewById(R.id.catalog);

        adapter = new ReinmbursementMemberAdapter(this);
        sortListView.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        sortListView.setLayoutManager(layoutManager);
        sortListView.setHasFixedSize(true);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mSuspensionBar == null)
                    return;
                suspensionHeight = mSuspensionBar.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Looks at the row just after the first visible one. When that row starts a
                // section (view type 0) and its top has reached the header's height, the header is
                // pushed up by the overlap. For example, with a height of 40 and a next-section
                // top of 25, setY(-15).
                View nextItemTitleView = layoutManager.findViewByPosition(currentSectionPosition + 1);
                if (adapter.getItemViewType(currentSectionPosition + 1) == 0 && nextItemTitleView != null) {
                    if (nextItemTitleView.getTop() <= suspensionHeight) {
                        mSuspensionBar.setY(-(suspensionHeight - nextItemTitleView.getTop()));
                    } else {
                        mSuspensionBar.setY(0);
                    }
                }
                // When the first visible row changes, the header snaps back to 0 and shows the new
                // row's letter.
                if (currentSectionPosition != layoutManager.findFirstVisibleItemPosition()) {
                    currentSectionPosition = layoutManager.findFirstVisibleItemPosition();
                    mSuspensionBar.setY(0);
                    updateSectionHeader();
                }

            }
        };
        sortListView.addOnScrollListener(scrollListener);
        addMemberChooseTotal.setOnClickListener(v -> onConfirmClick(v));
    }

    private void updateSectionHeader() {
        // Guards the index because the list can be shorter than the last recorded position after a
        // filtered search.
        if (members != null && members.size() > currentSectionPosition && currentSectionPosition >= 0) {
            catalog.setText(members.get(currentSectionPosition).getSortLetters());
            sideBar.setChoose(members.get(currentSectionPosition).getSortLetters());
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pick_user_list);
        // Registering as sticky delivers an already-posted "ReinmbursementMember" list to this
        // activity, not only later posts.
        EventBus.getDefault().registerSticky(this);

        addMemberBack.setOnImageClickListener(v -> onBackClick(v));
        addMemberSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addMemberSearchEdit.setOnEditorActionListener((v, i, event) -> onSearchAction(v, i, event));
        addMemberSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including clearing the field, issues a new request with the
                // full current text.
                searchKeyword = s.toString();
                loadMembers();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Rows come from the activity's members field, not from a copy held by the adapter.
     */
    public class ReinmbursementMemberAdapter extends RecyclerView.Adapter<ReinmbursementMemberAdapter.SortHolder> {
        private Context mContext;

        public ReinmbursementMemberAdapter(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Scans rows in order and returns the first whose sort letter starts with the given char
         * code, or -1 when there is none.
         */
        public int getPositionForSection(int section) {
            for (int i = 0; i < getItemCount(); i++) {
                String sortStr = members.get(i).getSortLetters();
                if (sortStr != null && sortStr.toUpperCase().charAt(0)
                        == section) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Returns the char code of the row's sort letter, or 0 when the position is out of range
         * or the letter is empty.
         */
        public int getSectionForPosition(int position) {
            if (members != null && members.size() > position &&
                    !TextUtils.isEmpty(members.get(position).getSortLetters())) {
                return members.get(position).getSortLetters().charAt(0);
            }
            return 0;
        }

        public void setMembers(ArrayList<ReinmbursementPhotoViewBean> list) {
            members = list;
            LogUtils.logDefault("传入list=======>>>>>>>> : " + list.size());
            notifyDataSetChanged();
        }

        /**
         * Returns type 0 for the first row of a section and 1 for the rest. For example, rows with
         * letters A, A, B give 0, 1, 0. The scroll listener relies on type 0 to find the next
         * section head.
         */
        @Override
        public int getItemViewType(int position) {
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                return 0;
            }
            return 1;
        }

        @Override
        public ReinmbursementMemberAdapter.SortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_task_group_member_adapter, parent, false);
            // Both view types inflate the same layout, and only onBindViewHolder decides whether
            // the letter is shown.
            return new SortHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(SortHolder holder, int position) {
            int section = getSectionForPosition(position);
            ReinmbursementPhotoViewBean member = members.get(position);
            if (position == getPositionForSection(section)) {
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.catalogText.setText(member.getSortLetters());
                holder.dividerLine.setVisibility(View.GONE);
            } else {
                holder.dividerLine.setVisibility(View.VISIBLE);
                holder.catalogText.setVisibility(View.GONE);
            }

            LogUtils.logDefault("是否选中 :" + member.getName() + " & " + member.isChecked());
            // The immutable check comes first, so a preset member looks disabled even when it is
            // checked.
            if (immutableIds.contains(member.getId())) {
                holder.chooseIcon.setImageResource(R.drawable.icon_task_group_member_choose_disabled);
            } else if (member.isChecked()) {
                holder.chooseIcon.setImageResource(R.drawable.icon_task_group_member_choose_pre);
            } else {
                holder.chooseIcon.setImageResource(R.drawable.icon_task_group_member_choose_nol);
            }
            // An empty name is passed to the loader when the avatar is missing or has no name.
            String avatar = "";
            if (member.getAvatar() != null && !TextUtils.isEmpty(member.getAvatar().getName())) {
                avatar = member.getAvatar().getName();
            }

            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(holder.avatarView
                    , avatar, member.getSex()));
            holder.nameText.setText(member.getName());
            // A new listener is set on each bind and captures this row's member and holder.
            holder.backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (immutableIds.contains(member.getId())) {
                        return;
                    }
                    boolean originChoose = member.isChecked();
                    // In multi-select, unchecking removes the member by id and moves insertIndex
                    // left when the removed entry sat before it. For example, with [A, B, C] and
                    // insertIndex 2, removing A gives [B, C] and insertIndex 1. Checking inserts
                    // at insertIndex and then advances it.
                    if (moreChoose) {
                        if (originChoose) {
                            holder.chooseIcon.setImageResource(R.drawable.icon_task_group_member_choose_nol);
                            for (int i = 0; i < selectedMembers.size(); i++) {
                                if (selectedMembers.get(i).getId().equals(member.getId())) {
                                    selectedMembers.remove(i);
                                    if (i < insertIndex)
                                        insertIndex--;
                                }
                            }
                        } else {
                            holder.chooseIcon.setImageResource(R.drawable.icon_task_group_member_choose_pre);
                            selectedMembers.add(insertIndex++, member);
                        }
                    } else {
                        if (originChoose) {
                            holder.chooseIcon.setImageResource(R.drawable.icon_task_group_member_choose_nol);
                            for (int i = 0; i < selectedMembers.size(); i++) {
                                if (selectedMembers.get(i).getId().equals(member.getId())) {
                                    selectedMembers.remove(i);
                                }
                            }
                        } else {
                            selectedMembers.clear();
                            holder.chooseIcon.setImageResource(R.drawable.icon_task_group_member_choose_pre);
                            selectedMembers.add(member);
                        }
                        for (int i = 0; i < members.size(); i++) {
                            members.get(i).setChecked(false);
                        }
                    }
                    // Stores the toggled state after any reset above, so this row's change is not
                    // undone.
                    member.setChecked(!originChoose);
                    // Refreshes the whole list so the icons of other rows reflect a single-select
                    // reset.
                    adapter.notifyDataSetChanged();
                    updateCountText();
                    refreshChosenViews();
                }
            });
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        public class SortHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            TextView catalogText;
            RoundImageView avatarView;
            ImageView chooseIcon;
            View dividerLine;
            LinearLayout backgroundView;

            /**
             * viewType is ignored, and every holder looks up the same child views by id.
             */
            public SortHolder(View itemView, int viewType) {
                super(itemView);
                nameText = itemView.findViewById(R.id.item_member_name);
                catalogText = itemView.findViewById(R.id.item_catalog);
                avatarView = itemView.findViewById(R.id.my_head);
                chooseIcon = itemView.findViewById(R.id.item_member_choose);
                dividerLine = itemView.findViewById(R.id.item_line);
                backgroundView = itemView.findViewById(R.id.item_background);
            }

        }
    }
}
