/*
 * Lets the user pick one or more engineers from a list sorted by the pinyin of their names, and
 * hands the choice back to the calling screen. Engineers come either from an "all" list passed in
 * the intent, filtered locally by name, or from a server request made with the search text. Both
 * paths feed updateEngineerList, which copies, sorts and groups them into displayedEngineers.
 * EngineerAdapter renders that list and marks the first row of each letter as a section header,
 * while the floating catalog bar and the side bar read the same list to show or jump to a letter.
 * selectedEngineers survives every search and is returned on confirm.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.welnolor.bms.model.EngineerBean;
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
import com.welnolor.bms.utils.StringComparator;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class EngineerListActivity extends BaseActivity {
    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.suspension_bar)
    RelativeLayout suspensionBar;
    @BindView(R.id.tv_catalog)
    TextView tvCatalog;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_total)
    Button btnTotal;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.rv)
    RecyclerView rv;

    private CharacterParser characterParser;
    private Comparator<EngineerBean> pinyinComparator;

    /**
     * Current search text; an empty value matches every named engineer in local mode, and initData
     * searches with it first.
     */
    private String searchText = "";
    private boolean singleChoice;
    /**
     * Chosen engineers, seeded from the "engineers" extra and returned under the same key; it can
     * hold engineers that the current filter hides.
     */
    private final ArrayList<EngineerBean> selectedEngineers = new ArrayList<>();
    /**
     * Backing list of the adapter and the source for the sticky header, the side bar and the
     * button count; it is refilled in sorted order by updateEngineerList.
     */
    private final ArrayList<EngineerBean> displayedEngineers = new ArrayList<>();
    private final ArrayList<EngineerBean> allEngineers = new ArrayList<>();
    /**
     * Measured only in onScrollStateChanged, so it stays 0 until the first scroll state change.
     */
    private int suspensionBarHeight;
    /**
     * True only when the intent carried an "all" list, which switches searching from the server to
     * local filtering.
     */
    private boolean allEngineersLoaded;

    private final EngineerAdapter adapter = new EngineerAdapter();
    private int currentPosition = 0; //吸顶布局position的位置

    @Override
    protected void initView() {
        setContentView(R.layout.activity_engineer_list);
        singleChoice = getIntent().getBooleanExtra("single", false);
        ArrayList<EngineerBean> selectedEngineers = getIntent().getParcelableArrayListExtra("engineers");
        // Loaded before updateCountViews below, so the first button label already counts the
        // preselected engineers.
        if (selectedEngineers != null) {
            this.selectedEngineers.addAll(selectedEngineers);
            adapter.notifyDataSetChanged();
        }
        ArrayList<EngineerBean> allEngineers = getIntent().getParcelableArrayListExtra("all");
        if (allEngineers != null) {
            allEngineersLoaded = true;
            this.allEngineers.addAll(allEngineers);
        }
        itBack.setOnImageClickListener(this::onCancelClicked);
        updateCountViews();
        btnTotal.setOnClickListener(this::onConfirmClicked);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(EngineerListActivity::onSearchEditorAction);
        // Every edit reruns the search; in server mode that means one request per change.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchText = s.toString();
                searchEngineers();
            }
        });
        characterParser = CharacterParser.getInstance();
        pinyinComparator = EngineerListActivity::compareEngineers;
        sidebar.setOnTouchingLetterChangedListener(this::scrollToLetter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        rv.setHasFixedSize(true);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //吸顶1
                View firstDataView = layoutManager.findViewByPosition(currentPosition + 1);
                // Push-up effect: when the row after the current top row is a section header (view
                // type 0) and is on screen, the bar is shifted up by the overlap. Example: a bar
                // height of 40 and a next-header top of 25 give setY(-15); a top below the bar's
                // bottom restores 0.
                if (adapter.getItemViewType(currentPosition + 1) == 0 && firstDataView != null) {
                    if (firstDataView.getTop() <= suspensionBarHeight) {
                        suspensionBar.setY(-(suspensionBarHeight - firstDataView.getTop()));
                    } else {
                        suspensionBar.setY(0);
                    }
                }
                //吸顶2
                if (currentPosition != layoutManager.findFirstVisibleItemPosition()) {
                    // A new first visible row resets the offset and retitles the bar with that
                    // row's letter. The push-up check above still uses the previous
                    // currentPosition, because it runs before this update.
                    currentPosition = layoutManager.findFirstVisibleItemPosition();
                    suspensionBar.setY(0);
                    updateCatalogHeader();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This is the only place the height is refreshed; the push-up check uses whatever
                // value was last read here.
                suspensionBarHeight = suspensionBar.getHeight();
            }
        });
    }

    @Override
    protected void initData() {
        // Runs the first search with empty text, which loads the full list.
        searchEngineers();
    }

    private void searchEngineers() {
        if (allEngineersLoaded) {
            List<EngineerBean> engineers = new ArrayList<>();
            for (EngineerBean engineer : allEngineers) {
                // Case-insensitive substring match; engineers without a name are skipped, and
                // updateEngineerList resorts the matches.
                if (engineer.getName() != null && engineer.getName().toLowerCase()
                        .contains(searchText.toLowerCase())) {
                    engineers.add(engineer);
                }
            }
            updateEngineerList(engineers);
        } else {
            subscribeHttp(ObjectRequest.getInstance().getEngineerList(searchText),
                    new HttpSubscriber<PackResponse<List<EngineerBean>>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(PackResponse<List<EngineerBean>> pack) {
                            super.onNext(pack);
                            // Only code "200" counts as success. Any other code shows the first
                            // error message and leaves the list unchanged, and onError only logs.
                            if ("200".equals(pack.getCode())) {
                                updateEngineerList(pack.getData());
                            } else {
                                ToastUtils.showShortToast(pack.getMsg().get(0).getError());
                            }
                        }
                    });
        }
    }

    private void onCancelClicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void onConfirmClicked(View view) {
        Intent intent = new Intent();
        // Returns the selection under the same key it was read from, so a caller can pass it back
        // in next time.
        intent.putExtra("engineers", selectedEngineers);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns true for every action, which consumes it; only the search action also hides the
     * keyboard.
     */
    private static boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodUtil.hideKeyboardIfShown();
        }
        return true;
    }

    /**
     * Puts "@" before everything and "#" after everything, and otherwise compares the full
     * uppercased pinyin. Example: sort letters "#" vs "A" take the second branch and return 1,
     * which puts "#" last. Two "#" entries fall through to the full-pinyin compare, as do "AB,C"
     * vs "AB,D", which gives a negative result.
     */
    private static int compareEngineers(EngineerBean o1, EngineerBean o2) {
        //按拼音字母排序，"@" 排在最前，"#" 排在最后
        if (
                "@".equals(o1.getSortLetters()) && !"@".equals(o2.getSortLetters()) ||
                        "#".equals(o2.getSortLetters()) && !"#".equals(o1.getSortLetters())
        ) {
            return -1;
        } else if (
                "#".equals(o1.getSortLetters()) && !"#".equals(o2.getSortLetters()) ||
                        "@".equals(o2.getSortLetters()) && !"@".equals(o1.getSortLetters())
        ) {
            return 1;
        }
        return o1.getSortAllLetters().compareTo(o2.getSortAllLetters());
    }

    /**
     * Called by the side bar with the touched letter. The first row of that section is scrolled to
     * the top with zero offset, and a letter with no rows (position -1) leaves the list where it
     * is.
     */
    private void scrollToLetter(String s) {
        // 该字母首次出现的位置
        int position = adapter.getSectionPosition(s.charAt(0));
        LogUtils.logError("", "点击================>>>>>>>" + s + " & " + position);
        if (position != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Rebuilds displayedEngineers from fresh sorted copies, then refreshes the count label, the
     * adapter and the floating header, so each step reads the new list. The side bar gets the
     * distinct sort letters through a TreeSet, which drops duplicates and orders them with
     * StringComparator.
     */
    private void updateEngineerList(List<EngineerBean> engineers) {
        displayedEngineers.clear();
        ArrayList<EngineerBean> list = toSortableEngineers(engineers);
        Collections.sort(list, pinyinComparator);
        displayedEngineers.addAll(list);
        updateCountViews();
        adapter.notifyDataSetChanged();
        updateCatalogHeader();

        TreeSet<String> catalog = new TreeSet<>(new StringComparator());
        for (int i = 0; i < list.size(); i++) {
            catalog.add(list.get(i).getSortLetters());
        }
        sidebar.setData(catalog);
        Log.v(getClass().getSimpleName(), "成功取到搜索数据");
    }

    /**
     * Makes a new bean for each engineer with its name, id, checked state and avatar, using an
     * empty Avatar when there is none, so later avatar reads never see null. It adds sort keys
     * taken from the toneless, comma-separated pinyin of the name. Because rows are copies,
     * selection checks rely on EngineerBean equality rather than identity.
     */
    private ArrayList<EngineerBean> toSortableEngineers(List<EngineerBean> engineers) {
        ArrayList<EngineerBean> list = new ArrayList<>();
        displayedEngineers.clear();
        for (int i = 0; i < engineers.size(); i++) {
            //初始化实体类对象字段数据
            EngineerBean sortModel = new EngineerBean();
            sortModel.setName(engineers.get(i).getName());
            sortModel.setId(engineers.get(i).getId());
            sortModel.setChecked(engineers.get(i).getChecked());
            if (engineers.get(i).getAvatar() != null) {
                sortModel.setAvatar(engineers.get(i).getAvatar());
            } else {
                sortModel.setAvatar(new EngineerBean.Avatar());
            }
            String pinyin = "";
            try {
                //不带声调的拼音，以逗号分隔
                pinyin = PinyinHelper.convertToPinyinString(engineers.get(i).getName(), ",", PinyinFormat.WITHOUT_TONE);
            } catch (PinyinException e1) {
                e1.printStackTrace();
            }
            // A failed conversion leaves pinyin empty, which becomes "#"; otherwise the first
            // character, uppercased, is the candidate letter.
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            LogUtils.logDefault("sortString : " + sortString);
            LogUtils.logDefault("name : " + engineers.get(i).getName());
            //正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                //非英文字母归为 #
                sortModel.setSortLetters("#");
            }
            // The full key is kept only when the pinyin starts with a letter; all other engineers
            // share "#" and so compare equal among themselves.
            if (pinyin.toUpperCase().matches("[A-Z].*")) {
                sortModel.setSortAllLetters(pinyin.toUpperCase());
            } else {
                sortModel.setSortAllLetters("#");
            }
            list.add(sortModel);
        }
        return list;
    }

    /**
     * Example: 2 selected with 10 displayed sets the button to "确定(2/10)". The first number counts
     * every selected engineer, including any that the filter hides.
     */
    private void updateCountViews() {
        tvCount.setText("已选择：" + selectedEngineers.size() + "人");
        btnTotal.setText("确定(" + selectedEngineers.size() + "/" + displayedEngineers.size() + ")");
    }

    private void updateCatalogHeader() {
        // Guards against an empty list and against the -1 that findFirstVisibleItemPosition
        // returns when nothing is shown.
        if (displayedEngineers.size() > currentPosition && currentPosition >= 0) {
            tvCatalog.setText(displayedEngineers.get(currentPosition).getSortLetters());
            sidebar.setChoose(displayedEngineers.get(currentPosition).getSortLetters());
        }
    }

    public class EngineerAdapter extends RecyclerView.Adapter<EngineerAdapter.EngineerHolder> {
        @Override
        public EngineerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_group_member_adapter, parent, false);
            return new EngineerHolder(view, viewType);
        }

        /**
         * A row is a section header when it is the first index with its letter; because the list
         * is sorted by letter, rows that share a letter are contiguous. Headers show the letter
         * and hide the divider, and other rows do the reverse.
         */
        @Override
        public void onBindViewHolder(EngineerHolder holder, int i) {
            EngineerBean engineer = displayedEngineers.get(i);
            int section = getSectionLetter(i);
            if (i == getSectionPosition(section)) {
                holder.catalogView.setVisibility(View.VISIBLE);
                holder.catalogView.setText(engineer.getSortLetters());
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
                holder.catalogView.setVisibility(View.GONE);
            }
            if (selectedEngineers.contains(engineer)) {
                holder.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_pre);
            } else {
                holder.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_nol);
            }
            //默认头像
            if (engineer.getAvatar() != null && TextUtils.isEmpty(engineer.getAvatar().getName())) {
                holder.avatarView.setImageResource(R.drawable.account_head);
            } else {
                // Rows built by toSortableEngineers always carry an Avatar, so this branch loads
                // the avatar name with account_head as the placeholder.
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(
                        holder.avatarView, engineer.getAvatar().getName(), R.drawable.account_head));
            }
            //获取实体类中的数据
            holder.nameView.setText(engineer.getName());
            // The listener captures this row's engineer and holder, replacing any listener left
            // from an earlier bind of the recycled view.
            holder.backgroundView.setOnClickListener(view -> toggleSelection(engineer, holder, view));
        }

        @Override
        public int getItemCount() {
            return displayedEngineers.size();
        }

        @Override
        public int getItemViewType(int i) {
            // Type 0 marks a section header and 1 an ordinary row; the scroll listener relies on 0
            // to find the next header. Example: letters A, A, B give types 0, 1, 0.
            int section = getSectionLetter(i);
            if (i == getSectionPosition(section)) {
                return 0;
            } else {
                return 1;
            }
        }

        /**
         * Tapping a selected engineer removes it and tapping another adds it. In single-choice
         * mode, adding first clears the others and refreshes every row so their icons reset, while
         * a tap on the selected engineer leaves nothing chosen.
         */
        private void toggleSelection(EngineerBean engineer, EngineerHolder holder, View view) {
            boolean selected = selectedEngineers.contains(engineer);
            if (selected) {
                holder.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_nol);
                selectedEngineers.remove(engineer);
            } else {
                holder.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_pre);
                if (singleChoice) {
                    selectedEngineers.clear();
                }
                selectedEngineers.add(engineer);
                if (singleChoice) {
                    notifyDataSetChanged();
                }
            }
            engineer.setChecked(!selected);
            updateCountViews();
        }

        /**
         * Returns the first sort letter as a char code, or 0 when the position is out of range or
         * the letter is empty. 0 matches no displayed row in getSectionPosition, because every
         * sort letter is A to Z or "#".
         */
        public int getSectionLetter(int position) {
            if (displayedEngineers.size() > position && !TextUtils.isEmpty(displayedEngineers.get(position).getSortLetters())) {
                return displayedEngineers.get(position).getSortLetters().charAt(0);
            }
            return 0;
        }

        /**
         * Linear scan that returns the first index whose uppercased sort letter equals section, or
         * -1 when none does; onBindViewHolder and getItemViewType call it for each row.
         */
        public int getSectionPosition(int section) {
            for (int i = 0; i < getItemCount(); i++) {
                String sortStr = displayedEngineers.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        public class EngineerHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView catalogView;
            RoundImageView avatarView;
            ImageView chooseView;
            View lineView;
            LinearLayout backgroundView;

            public EngineerHolder(View itemView, int i) {
                super(itemView);
                nameView = itemView.findViewById(R.id.item_member_name);
                catalogView = itemView.findViewById(R.id.item_catalog);
                avatarView = itemView.findViewById(R.id.my_head);
                chooseView = itemView.findViewById(R.id.item_member_choose);
                lineView = itemView.findViewById(R.id.item_line);
                backgroundView = itemView.findViewById(R.id.item_background);
            }
        }

    }
}
