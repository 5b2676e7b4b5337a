/*
 * Lets the user pick reimbursement members from a server list, grouped and sorted by the pinyin
 * initial of each name, and sends the picks back over EventBus. A sticky event delivers the
 * earlier selection into selectedMembers and triggers loadMembers, and every edit of the search
 * text triggers it again. Each successful load copies checked flags onto beans whose ids are
 * selected, rebuilds the beans with sort letters, sorts them and hands them to the inner adapter,
 * which reads the shared memberList field directly. Row clicks change selectedMembers and the
 * checked flags, then refresh the counter texts and the row of selected chips. The confirm button
 * posts selectedMembers under a tag matching photoType and closes the screen.
 */
package com.welnolor.bms.ui.activity;

import android.content.Context;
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

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoader;
import com.welnolor.bms.model.AvatarBean;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ItemReinmbursementPhotoView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.SideBar;

import app.AppHolder;

import api.ApiManager;

import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import listener.OnImageClickListener;

import util.DisplayUtil;
import util.KeyboardUtil;
import util.LetterComparator;
import util.Logger;
import util.ResourceUtil;
import util.SortComparator;
import util.Startup;

import org.apmem.tools.layouts.FlowLayout;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import pinyin.PinyinException;
import pinyin.PinyinToneType;
import pinyin.PinyinUtil;

public class ReinmbuesementAddActivity extends BaseActivity {

    /**
     * 过滤后的ListView
     */
    @BindView(R.id.country_lvcountry)
    RecyclerView sortListView;
    /**
     * 悬浮栏当前首字母
     */
    @BindView(R.id.catalog)
    TextView catalog;
    /**
     * 上方悬浮索引栏
     */
    @BindView(R.id.suspension_bar)
    RelativeLayout mSuspensionBar;
    /**
     * 右侧悬浮索引
     */
    @BindView(R.id.sidebar)
    SideBar sideBar;
    @BindView(R.id.add_member_back)
    ImageText addMemberBack;

    @BindView(R.id.add_member_search)
    RelativeLayout addMemberSearch;
    //人员总统计
    @BindView(R.id.add_member_count)
    RelativeLayout addMemberCount;
    @BindView(R.id.add_member_choose_count)
    TextView addMemberChooseCount;
    @BindView(R.id.add_member_choose_total)
    Button addMemberChooseTotal;

    @BindView(R.id.add_member_search_edit)
    EditText addMemberSearchEdit;

    @BindView(R.id.add_member_choose_fl)
    FlowLayout addMemberChooseFl;

    /**
     * Created in initView; the side bar and scroll listeners call it, so they rely on initView
     * having run.
     */
    private ReinmbursementMemberAdapter adapter;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private SortComparator pinyinComparator;
    /**
     * Read in onScrollStateChanged; it stays 0 until the first scroll-state change, so the push
     * effect in onScrolled starts only after that.
     */
    private int suspensionBarHeight;
    /**
     * Null until the user types, so the first load asks for members with a null keyword.
     */
    private String searchKeyword;
    /**
     * Adapter position whose letter the floating header shows; onScrolled compares it with the
     * layout manager to detect a change.
     */
    private int firstVisiblePosition = 0;
    private Set<String> uniqueNames = new HashSet<>();
    /**
     * Current picks, handed in by the sticky event and changed by row clicks. After a reload it
     * can hold bean objects that are no longer in memberList, which is why matching is by id, not
     * by reference.
     */
    private ArrayList<ReinmbursementPhotoViewBean> selectedMembers = new ArrayList<>();
    /**
     * Rebuilt together with the chip row in refreshSelectedViews, one entry per selected member.
     */
    private ArrayList<ItemReinmbursementPhotoView> selectedViews = new ArrayList<>();
    /**
     * The list the adapter shows. The adapter reads it directly, and setData replaces it.
     */
    private ArrayList<ReinmbursementPhotoViewBean> memberList = new ArrayList<>();
    /**
     * One of three known screen types. It chooses the title in initView and the EventBus tag in
     * submitSelection.
     */
    private String photoType = "";
    /**
     * True lets several rows be checked; false keeps at most one.
     */
    private Boolean moreChoose = true;
    /**
     * Largest list size seen so far, shown as the denominator on the confirm button.
     */
    private int totalCount = 0;


    /**
     * Sticky subscriber. It replaces the selection with the list it receives, reloads members so
     * their checked flags can be synced to it, and redraws the chips.
     */
    @Subscriber(tag = "ReinmbursementMember")
    public void ReinmbursementMember(ArrayList<ReinmbursementPhotoViewBean> list) {
        Logger.logWithTag("", "ReinmbursementMember 收到通知 : " + list.toString());
        selectedMembers.clear();
        selectedMembers.addAll(list);
        Logger.logWithTag("", "ReinmbursementMember 收到通知 : " + selectedMembers.toString());
        loadMembers();
        refreshSelectedViews();
        // 收到消息后，清除粘性事件
        EventBus.getDefault().removeStickyEvent(ArrayList.class,"ReinmbursementMember");
    }

    /**
     * Reads the screen type and choice mode, sets the title, wires the side bar and the floating
     * letter header, and hooks up the confirm button.
     */
    @Override
    protected void initView() {
        // When the intent has no extras, photoType stays empty, no case below matches and the
        // title is left as in the layout.
        if(getIntent().getExtras()!=null){
            photoType = getIntent().getExtras().getString("photoType");
            moreChoose = getIntent().getExtras().getBoolean("isMoreChoose");
        }
        switch (photoType){
            case "reimbursement_carbon_copy":
                addMemberBack.setTvItText(ResourceUtil.getString(R.string.reinmbursement_title_carbon_copy));
                break;
            case "reimbursement_verify":
                addMemberBack.setTvItText(ResourceUtil.getString(R.string.reinmbursement_title_verify));
                break;
            case "settle_accounts":
                addMemberBack.setTvItText(ResourceUtil.getString(R.string.reinmbursement_title_settle_accounts));
                break;
        }
        Startup.init();
        pinyinComparator = new SortComparator();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to the first row with that initial; -1 means no member
                // falls under it, so the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                Logger.logWithTag("", "点击================>>>>>>>" + s + " & " + position);
                if (position != -1) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) sortListView.getLayoutManager());
                    // Offset 0 puts that section's first row at the top, right under the floating
                    // header.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }

            }

        });
        mSuspensionBar = (RelativeLayout) findViewById(R.id.suspension_bar);
        catalog = (TextView) findViewById(R.id.catalog);
        adapter = new ReinmbursementMemberAdapter(ReinmbuesementAddActivity.this);
        sortListView.setAdapter(adapter);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        sortListView.setLayoutManager(layoutManager);
        sortListView.setHasFixedSize(true);
        sortListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Checks the row just below the first visible one. If it starts a section (view
                // type 0) and its top reaches into the bar, the bar shifts up by the overlap. With
                // a 60 px bar and that row's top at 20, Y becomes -40, so the next letter pushes
                // the current one out.
                View view = layoutManager.findViewByPosition(firstVisiblePosition + 1);
                if (adapter.getItemViewType(firstVisiblePosition + 1) == 0 && view != null) {
                    if (view.getTop() <= suspensionBarHeight) {
                        //置换动画
                        mSuspensionBar.setY(-(suspensionBarHeight - view.getTop()));

                    } else {
                        mSuspensionBar.setY(0);
                    }
                }
                // Once a new row becomes first, the bar goes back to its place and shows that
                // row's letter.
                if (firstVisiblePosition != layoutManager.findFirstVisibleItemPosition()) {
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    mSuspensionBar.setY(0);
                    updateCatalogHeader();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                suspensionBarHeight = mSuspensionBar.getHeight();
            }
        });
        addMemberChooseTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitSelection();
            }
        });
    }


    /**
     * Sets the content view and registers for sticky events, which may deliver the earlier
     * selection right away. Then it wires the back button and the search box. addMemberBack and
     * addMemberSearchEdit must already be bound here.
     */
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_reinmbursement_member_add);
        // 注册订阅者
        EventBus.getDefault().registerSticky(this);
        addMemberBack.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();
            }
        });
        addMemberSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addMemberSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard; the search itself runs on each text
                // change.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideSoftInput();
                }
                // Returning true consumes every editor action, not only search.
                return true;
            }
        });
        addMemberSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int end) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends a new request with the full current text.
                searchKeyword = s.toString();
                loadMembers();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Loads members for searchKeyword and, on code "200" with a non-empty list, rebuilds the list,
     * the side bar and the counters. An empty list or another code leaves the screen as it was.
     */
    private void loadMembers() {
        addSubscription(ApiManager.getInstance().getReimbursementUsers(searchKeyword), new ResponseCallback<PackResponse<List<ReinmbursementPhotoViewBean>>>() {
            @Override
            public void onSuccess(PackResponse<List<ReinmbursementPhotoViewBean>> result) {
                super.onSuccess(result);
                switch (result.getCode()) {
                    case "200":
                        if (result.getData().size() > 0) {
                            // The total only grows. A narrower search keeps the larger earlier
                            // count, e.g. the full list gives 40 and a search gives 3, so the
                            // button still shows x/40. On the first load totalCount is 0, so
                            // any non-empty result sets it.
                            if (result.getData().size() > totalCount) {
                                totalCount = result.getData().size();
                            }
                            // The checked flags must be synced on the raw beans first, because
                            // buildSortedBeans copies isChecked into the new beans it makes.
                            memberList = (ArrayList<ReinmbursementPhotoViewBean>) result.getData();
                            syncCheckedState(selectedMembers, memberList);
                            memberList = buildSortedBeans(result.getData());
                            Collections.sort(memberList, pinyinComparator);
                            //通知adapter
                            adapter.setData(memberList);
                            //更新头部 FirstItem
                            updateCatalogHeader();
                            //构建索引sideBar
                            //创建一个set泛型、然后根据LetterComparator比较去除重复的字母
                            TreeSet<String> sortSet = new TreeSet<>(new LetterComparator());
                            // The TreeSet keeps one entry per distinct sort letter, ordered by
                            // LetterComparator, so the side bar shows each initial once.
                            for (int i = 0; i < memberList.size(); i++) {
                                sortSet.add(memberList.get(i).getSortLetters());
                            }
                            //首先设置View的高、宽
                            ViewGroup.LayoutParams params = sideBar.getLayoutParams();
                            // The height is 18 design units per letter. For
                            // example, on a 1334 px screen, 10 letters give 180 px.
                            params.height = toScreenPixels(18) * sortSet.size();
                            params.width = toScreenPixels(60);
                            sideBar.setLayoutParams(params);
                            sideBar.setData(sortSet);
                            refreshCountText();
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.logWithTag("", "请求失败 getReimbursementUsers : " + e.getMessage());
            }
        });
    }

    /**
     * Posts the current picks and closes. The tag equals photoType for the three known types and
     * is empty for any other value.
     */
    private void submitSelection() {
        //此处把当前选中的名字传回
        List<String> nameList = new ArrayList<>();
        nameList.clear();
        String tag = "";
        switch (photoType){
            case "reimbursement_carbon_copy":
                tag = "reimbursement_carbon_copy";
                break;
            case "reimbursement_verify":
                tag = "reimbursement_verify";
                break;
            case "settle_accounts":
                tag = "settle_accounts";
                break;
        }
        EventBus.getDefault().post(selectedMembers, tag);
        exitActivity();
    }

    /**
     * For each origin bean, every target bean with the same id takes origin's checked flag; target
     * beans with no match keep the flag from the server. The cost is origin size times target
     * size, and origin ids must not be null.
     */
    private void syncCheckedState(ArrayList<ReinmbursementPhotoViewBean> origin, ArrayList<ReinmbursementPhotoViewBean> target) {
        for (int i = 0; i < origin.size(); i++) {
            for (int j = 0; j < target.size(); j++) {
                if (origin.get(i).getId().equals(target.get(j).getId())) {
                    target.get(j).setChecked(origin.get(i).isChecked());
                }
            }
        }
    }

    private void refreshCountText() {
        // Both texts use selectedMembers.size(). The button reads, for example, 2/40 when two of
        // forty are picked.
        addMemberChooseCount.setText(ResourceUtil.getFormattedString(R.string.choose_people_replace, "" + (selectedMembers.size())));
        addMemberChooseTotal.setText(ResourceUtil.getFormattedString(R.string.choose_total_people_replace, "" + (selectedMembers.size()), "" + totalCount));
    }

    /**
     * Rebuilds the chip row from scratch. Each chip's id is its index, and only the last chip gets
     * hasRight false; with three picks, chips 0 and 1 have it true and chip 2 false.
     */
    private void refreshSelectedViews() {
        selectedViews.clear();
        addMemberChooseFl.removeAllViews();
        Logger.log("选择了 多少人 : " + selectedMembers.size());
        for (int i = 0; i < selectedMembers.size(); i++) {
            boolean hasRight = true;
            if (i == (selectedMembers.size() - 1)) {
                hasRight = false;
            }
            ItemReinmbursementPhotoView view = new ItemReinmbursementPhotoView(this, false, hasRight, selectedMembers.get(i));
            view.setId(i);
            selectedViews.add(view);
            addMemberChooseFl.addView(view);
        }
    }

    /**
     * Reads and writes the outer memberList and selectedMembers, so any change to those fields
     * shows here on the next bind.
     */
    public class ReinmbursementMemberAdapter extends RecyclerView.Adapter<ReinmbursementMemberAdapter.MemberViewHolder> {
        public ReinmbursementMemberAdapter(Context context) {
        }

        //根据position获取分类的首字母的Char ascii值
        public int getSectionForPosition(int position) {
            if (memberList != null && memberList.size() > position && !TextUtils.isEmpty(memberList.get(position).getSortLetters())) {
                return memberList.get(position).getSortLetters().charAt(0);
            }
            return 0;
        }

        /**
         * Linear scan for the first row whose uppercased first letter equals section; -1 when none
         * matches.
         */
        public int getPositionForSection(int section) {
            for (int i = 0; i < getItemCount(); i++) {
                String sortStr = memberList.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void onBindViewHolder(final MemberViewHolder holder, final int position) {
            // A row starts a section when it is the first row with its letter. With letters A, A,
            // B, rows 0 and 2 show the letter and row 1 shows a divider.
            final int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.catalogView.setVisibility(View.VISIBLE);
                holder.catalogView.setText(memberList.get(position).getSortLetters());
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.catalogView.setVisibility(View.GONE);
            }
            Logger.log("是否选中 :" + memberList.get(position).getName() + " & " + memberList.get(position).isChecked());
            if (memberList.get(position).isChecked()) {
                holder.checkView.setImageResource(R.drawable.icon_task_group_member_choose_pre);
            } else {
                holder.checkView.setImageResource(R.drawable.icon_task_group_member_choose_nol);
            }
            // An avatar with an empty name gets the default head; otherwise the avatar name is
            // passed to the image loader with the same default as placeholder.
            if (memberList.get(position).getAvatar() != null && TextUtils.isEmpty(memberList.get(position).getAvatar().getName())) {
                holder.avatarView.setImageResource(R.drawable.account_head);
            } else {
                ImageLoader.getInstance().load(ImageLoader.createRequest(holder.avatarView, memberList.get(position).getAvatar().getName(), R.drawable.account_head));
            }
            holder.nameView.setText(memberList.get(position).getName());
            holder.backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In multiple mode a click toggles this member in selectedMembers. In single
                    // mode it clears every checked flag first, so choosing a new row drops the old
                    // one, and clicking the checked row leaves nothing checked.
                    boolean choose = memberList.get(position).isChecked();
                    if (moreChoose) {
                        if (choose) {
                            holder.checkView.setImageResource(R.drawable.icon_task_group_member_choose_nol);
                            for (int i = 0; i < selectedMembers.size(); i++) {
                                if (selectedMembers.get(i).getId().equals(memberList.get(position).getId())) {
                                    selectedMembers.remove(i);
                                }
                            }
                        } else {
                            holder.checkView.setImageResource(R.drawable.icon_task_group_member_choose_pre);
                            ReinmbursementPhotoViewBean member = memberList.get(position);
                            selectedMembers.add(member);
                        }
                    } else {
                        if (choose) {
                            holder.checkView.setImageResource(R.drawable.icon_task_group_member_choose_nol);
                            for (int i = 0; i < selectedMembers.size(); i++) {
                                if (selectedMembers.get(i).getId().equals(memberList.get(position).getId())) {
                                    selectedMembers.remove(i);
                                }
                            }
                        } else {
                            selectedMembers.clear();
                            holder.checkView.setImageResource(R.drawable.icon_task_group_member_choose_pre);
                            ReinmbursementPhotoViewBean member = memberList.get(position);
                            selectedMembers.add(member);
                        }
                        for (int i = 0; i < memberList.size(); i++) {
                            memberList.get(i).setChecked(false);
                        }
                    }
                    // Flips the flag after the mode branches so the clicked row ends opposite to
                    // its state before the click, then the whole list and both summaries are
                    // redrawn.
                    memberList.get(position).setChecked(!choose);
                    adapter.notifyDataSetChanged();
                    refreshCountText();
                    refreshSelectedViews();
                }
            });
        }

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_group_member_adapter, parent, false);
            return new MemberViewHolder(view, viewType);
        }

        public void setData(ArrayList<ReinmbursementPhotoViewBean> list) {
            memberList = list;
            Logger.log("传入list=======>>>>>>>> : " + list.size());
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return memberList.size();
        }

        /**
         * Type 0 marks a section's first row. onScrolled uses it to decide when the floating
         * header should be pushed.
         */
        @Override
        public int getItemViewType(int position) {
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                return 0;
            }
            return 1;
        }

        public class MemberViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView catalogView;
            RoundImageView avatarView;
            ImageView checkView;
            View dividerView;
            LinearLayout backgroundView;

            public MemberViewHolder(View itemView, int type) {
                super(itemView);
                nameView = itemView.findViewById(R.id.item_member_name);
                catalogView = itemView.findViewById(R.id.item_catalog);
                avatarView = itemView.findViewById(R.id.my_head);
                checkView = itemView.findViewById(R.id.item_member_choose);
                dividerView = itemView.findViewById(R.id.item_line);
                backgroundView = itemView.findViewById(R.id.item_background);
            }
        }

    }

    // 按 1334 高度的设计稿换算为当前屏幕像素
    private int toScreenPixels(int value) {
        // Multiplies before dividing so small values don't round to 0; on a 750 px tall screen, 60
        // gives 750 * 60 / 1334 = 33.
        return DisplayUtil.getScreenHeight(AppHolder.getInstance().getContext()) * value / 1334;
    }

    /**
     * Builds a new bean per entry with name, id, checked flag and avatar copied. A missing avatar
     * becomes an empty AvatarBean so the adapter always has one.
     */
    private ArrayList<ReinmbursementPhotoViewBean> buildSortedBeans(List<ReinmbursementPhotoViewBean> dataSet) {
        ArrayList<ReinmbursementPhotoViewBean> sortedModelList = new ArrayList<>();
        uniqueNames.clear();
        for (int i = 0; i < dataSet.size(); i++) {
            //汉字转换成拼音
            ReinmbursementPhotoViewBean sortModel = new ReinmbursementPhotoViewBean();
            sortModel.setName(dataSet.get(i).getName());
            sortModel.setId(dataSet.get(i).getId());
            sortModel.setChecked(dataSet.get(i).isChecked());
            if (dataSet.get(i).getAvatar() != null) {
                sortModel.setAvatar(dataSet.get(i).getAvatar());
            } else {
                AvatarBean avatarBean = new AvatarBean();
                sortModel.setAvatar(avatarBean);
            }
            // Kept as "#" if pinyin conversion throws, so that name is grouped under "#".
            String pinyin = "#";
            try {
                pinyin = PinyinUtil.toPinyin(dataSet.get(i).getName(), ",", PinyinToneType.WITHOUT_TONE);
            } catch (PinyinException e) {
                e.printStackTrace();
            }
            // Only a pinyin starting with A to Z gives a letter group. A pinyin that starts with a
            // digit or symbol, or is empty, falls under "#", and its full sort key becomes "#"
            // too.
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            Logger.log("sortString : " + sortString);
            Logger.log("name : " + dataSet.get(i).getName());
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            if (pinyin.toUpperCase().matches("[A-Z].*")) {
                sortModel.setSortAllLetters(pinyin.toUpperCase());
                sortedModelList.add(sortModel);
            } else {
                sortModel.setSortAllLetters("#");
                sortedModelList.add(sortModel);
            }

        }
        return sortedModelList;
    }


    /**
     * Shows the initial of the first visible row in the floating header and highlights it on the
     * side bar; it skips an empty list or an out-of-range position.
     */
    private void updateCatalogHeader() {
        if (memberList != null && memberList.size() > firstVisiblePosition && firstVisiblePosition >= 0) {
            catalog.setText(memberList.get(firstVisiblePosition).getSortLetters());
            sideBar.setChoose(memberList.get(firstVisiblePosition).getSortLetters());
        }
    }
}
