/*
 * Shows a full-screen search popup: an edit box whose text is reported on every change, over a
 * list of suggestions the caller fills through updateKeyNames. The constructor calls initialize,
 * which loads animations and stores the activity's base context before calling initViews, so the
 * adapter gets a non-null context and the window exists after construction. Typing, the keyboard's
 * search action and a row tap all lead to SearchViewListener.onSearch, each with a different
 * string: the raw text, the submitted text, or "key_name". Every close reaches onDismiss through
 * the window's dismiss listener. The keyNames field and the adapter hold the same list, so a
 * clicked position indexes the bean that row shows.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.ui.adapter.TextAdapter;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchListViewPopupwindow implements View.OnClickListener {

    private View anchorView;
    private Activity activity;

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    private Context context;

    public PopupWindow popupWindow;
    private SearchViewListener listener;
    /**
     * * 搜索框
     */

    private EditText searchEdit;
    /**
     * * 搜索列表
     */
    private ListView listView;
    /**
     * * 搜索动态列表适配器
     */
    private TextAdapter adapter;
    /**
     * * 删除
     */
    private ImageView deleteButton;
    /**
     *  * 搜索图标
     */
    private ImageView searchIcon;
    /**
     *  * 取消回退
     */
    private RelativeLayout backLayout;
    /**
     *  * 弹出框数据
     */
    private List<KeyNameBean> keyNames;

    public SearchListViewPopupwindow(Activity activity, View anchorView) {
        this.anchorView = anchorView;
        this.activity = activity;
        initialize();
    }

    private void initViews() {

        View view = LayoutInflater.from(activity).inflate(R.layout.cl_search_list_layout, null);
        searchEdit = (EditText) view.findViewById(R.id.search_et_input);
        deleteButton = (ImageView) view.findViewById(R.id.search_iv_delete);
        searchIcon = (ImageView) view.findViewById(R.id.search_icon);
        backLayout = (RelativeLayout) view.findViewById(R.id.search_back_rl);
        listView = (ListView) view.findViewById(R.id.tv_search_edit_list);

        View backgroundView = view.findViewById(R.id.search_background);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Match-parent in both directions, with clipping turned off so the window may extend past
        // the screen bounds. Together with the Gravity.FILL placement in toggle, this covers the
        // anchor's whole window.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);

        // A transparent background drawable lets the focusable popup be dismissed by outside
        // touches and the back key on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The activity keyboard helper runs before the listener hears of the close.
                InputMethodUtil.showKeyboardIfHiddenInActivity(activity);

                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        deleteButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        // The watcher reports every text change, including ones made in code, such as the delete
        // button clearing the box.
        searchEdit.addTextChangedListener(new EditChangedListener());
        searchEdit.setOnClickListener(this);
        // Only the search action submits. The handler returns true for every action, so other
        // editor actions are consumed and do nothing.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtils.logError("","隐藏键盘");
                    // submitSearch has already dismissed the popup, so the keyboard helper that
                    // follows runs after the window is closed.
                    submitSearch(searchEdit.getText().toString());
                    InputMethodUtil.hideKeyboardIfShown();
                }
                return true;
            }
        });
        // The list starts empty, so no row can be clicked until updateKeyNames supplies data.
        keyNames = new ArrayList<>();

        // context was set in initialize just before initViews ran. Calling initViews earlier would
        // give the adapter a null context.
        adapter = new TextAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The key and the name are joined with an underscore, for example key "7" and
                    // name "Shop" give "7_Shop". The popup closes only when a listener is set.
                    listener.onSearch(keyNames.get(position).getKey() + "_" + keyNames.get(position).getName());
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Reports the edit box text, hides the keyboard, then closes the popup, so onSearch always
     * comes before onDismiss.
     */
    private void submitSearch(String key) {
        if (listener != null) {
            listener.onSearch(searchEdit.getText().toString());
        }
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The anchor's window token is used to hide the keyboard, not the edit box's token.
        imm.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
        popupWindow.dismiss();

    }

    /**
     * The order matters: context must be assigned before initViews, because the adapter is built
     * with it there.
     */
    public void initialize() {
        fadeInAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in_anim);
        fadeOutAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_out_anim);
        this.context = activity.getBaseContext();
        LogUtils.logDefault("SearchListViewPopupwindow context : " + activity.getApplicationContext());
        initViews();
    }

    /**
     * The same list goes to the field and to the adapter, so click positions match the visible
     * rows. After changing the list in place, call this again so the adapter refreshes.
     */
    public void updateKeyNames(List<KeyNameBean> keyNames) {
        this.keyNames = keyNames;
        adapter.setItems(keyNames);
        adapter.notifyDataSetChanged();
    }


    public void setListener(SearchViewListener listener) {
        this.listener = listener;
    }

    /**
     * toggle shows the popup at full size or closes it. On either branch it then focuses the edit
     * box and runs the keyboard helper.
     */
    public void toggle() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.FILL, 0, 0);
            popupWindow.setAnimationStyle(-1);
        }

        LogUtils.logError("","请求焦点");
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();

        InputMethodUtil.showKeyboardIfHidden();
    }

    @Override
    public void onClick(View v) {

        // Only the back area and the delete icon are acted on. Clicks on the edit box fall through
        // to default.
        switch (v.getId()) {
            case R.id.search_back_rl:
                popupWindow.dismiss();
                break;

            case R.id.search_iv_delete:
                // Clearing the text also fires the watcher, which hides the delete icon and sends
                // onSearch with an empty string.
                searchEdit.setText("");
                deleteButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Empty versus non-empty text decides whether the delete icon shows and which search icon is
     * drawn. Each change is also reported to the listener.
     */
    private class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            if (!"".equals(s.toString())) {
                deleteButton.setVisibility(View.VISIBLE);
                searchIcon.setImageResource(R.drawable.search_pressed);
            } else {
                deleteButton.setVisibility(View.GONE);
                searchIcon.setImageResource(R.drawable.search_normal);
            }
            if (listener != null) {
                // Appending "" turns the CharSequence into a String. An empty box is reported as
                // "".
                listener.onSearch(s + "");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }



    /**
     * keyword is either the raw text or, for a row click, the "key_name" form.
     */
    public interface SearchViewListener {
        void onSearch(String keyword);

        void onDismiss();
    }
}
