/*
 * Shows a full-screen search dialog as a DialogFragment. The starting keyword travels in the
 * arguments bundle: newInstanceWithKeyword writes it, onCreate reads it, and initViews puts it in
 * the edit box. onCreateView sizes the dialog window, then runs initViews before bindListeners,
 * because the listeners use the views that initViews finds. onResume focuses the box and asks for
 * the keyboard each time the fragment resumes. Only the keyboard's search action reports text. The
 * listener is a plain field, so a fragment recreated by the system has none until setListener is
 * called again.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.welnolor.bms.R;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LogUtils;

public class SearchViewDialogFragment extends DialogFragment implements View.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * * 搜索框
     */
    private EditText searchEdit;
    /**
     * * 删除
     */
    private ImageView deleteButton;
    /**
     * * 搜索图标
     */
    private ImageView searchIcon;
    /**
     * * 取消回退
     */
    private RelativeLayout backLayout;
    private SearchViewListener listener;
    private String keyword = "";
    private View rootView;


    /**
     * Callers should use the factory methods, which place the keyword in the arguments bundle. The
     * system uses this constructor when it recreates the fragment.
     */
    public SearchViewDialogFragment(){

    }

    /**
     * Same as newInstanceWithKeyword with an empty keyword, so the box starts blank.
     */
    public static SearchViewDialogFragment newInstance() {
        return newInstanceWithKeyword("");
    }

    /**
     * Creates the fragment and stores the keyword under "keyword" in its arguments, which onCreate
     * reads back.
     */
    public static SearchViewDialogFragment newInstanceWithKeyword(String keyword) {
        SearchViewDialogFragment searchViewDialogFragment = new SearchViewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        searchViewDialogFragment.setArguments(bundle);
        return searchViewDialogFragment;
    }

    private void bindListeners() {
        deleteButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        searchEdit.addTextChangedListener(new EditChangedListener());
        // Only the search action reports text, and it does so before dismiss, so onSearch comes
        // before onDismiss. The handler returns true for every action, so other actions are
        // consumed.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (listener != null) {
                        listener.onSearch(searchEdit.getText().toString());
                    }
                    LogUtils.logError("", "隐藏键盘");
                    InputMethodUtil.hideKeyboardIfShown();
                    dismiss();
                }
                return true;
            }
        });
    }

    private void initViews(View view) {
        searchEdit = (EditText) view.findViewById(R.id.search_et_input);
        // The text is set before bindListeners adds the watcher, so this prefill does not run the
        // watcher.
        searchEdit.setText(keyword);
        deleteButton = (ImageView) view.findViewById(R.id.search_iv_delete);
        searchIcon = (ImageView) view.findViewById(R.id.search_icon);
        backLayout = (RelativeLayout) view.findViewById(R.id.search_back_rl);
        View backgroundView = view.findViewById(R.id.search_background);
        // A tap outside the search bar runs the keyboard-hiding helper and then closes the dialog.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("", "隐藏键盘");
                InputMethodUtil.hideKeyboardIfShown();

                dismiss();
            }
        });
    }

    public void setListener(SearchViewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the dialog with the fragment manager of the activity that Platform reports as top,
     * using an empty tag.
     */
    public void showDialog() {
        show(Platform.getInstance().getTopActivity().getFragmentManager(), "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_back_rl:
                dismiss();
                break;
            case R.id.search_iv_delete:
                searchEdit.setText("");
                deleteButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle. A fragment built only with the no-arg constructor has
        // none, and this call then throws a NullPointerException.
        keyword = getArguments().getString("keyword");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cl_search_layout, null);

        // The dialog already exists here because DialogFragment creates it before onCreateView.
        // The window is made transparent and padding-free, anchored at the top and sized to match
        // the parent. SOFT_INPUT_ADJUST_NOTHING keeps the keyboard from resizing or panning it.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.98f;
        lp.gravity = Gravity.TOP;
        lp.y = 0;
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        window.setAttributes(lp);
        // Sets up ImmersionBar for this fragment after the window attributes are applied.
        ImmersionBar.with(this).init();
        initViews(rootView);
        bindListeners();
        LogUtils.logDefault("onCreateView==============>>>>>>>>>>> ");
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first so the fragment's own dismissal completes. The listener then hears of
        // every close: the back area, the background, the search action or the back key.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logError("", "请求焦点");
        // This runs on every resume, not only the first, so the box regains focus and the keyboard
        // request repeats after returning from another screen.
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        InputMethodUtil.showKeyboardDelayed(200);
    }

    private class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            // This watcher only switches the delete icon and the search icon between the empty and
            // non-empty states. It reports nothing to the listener.
            if (!"".equals(s.toString())) {
                deleteButton.setVisibility(View.VISIBLE);
                searchIcon.setImageResource(R.drawable.search_pressed);
            } else {
                deleteButton.setVisibility(View.GONE);
                searchIcon.setImageResource(R.drawable.search_normal);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * keyword is the edit box text as typed when the search action fires.
     */
    public interface SearchViewListener {
        void onSearch(String keyword);

        void onDismiss();
    }
}
