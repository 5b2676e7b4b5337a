/*
 * Labelled search field that shows a drop-down list of KeyNameBean suggestions under itself while
 * its EditText has focus. Focus drives the whole cycle. Gaining focus opens the popup and clears
 * placeholder text. Losing focus restores defaultText and closes the popup, and both the
 * transparent overlay and a list-item click end a session by clearing focus. Text changes go to
 * the listener, which can answer with setData to swap the items and resize an open popup. The
 * context must be an Activity, because init and setData cast it to read the screen size.
 */
package com.welnolor.bms.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.ui.adapter.TextAdapter;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class TextSearchImage extends RelativeLayout {
    /**
     * Kept for setData, which casts it to Activity to read the screen height.
     */
    private Context context;
    private EditText editText;
    /**
     * Decides whether tapping the row may focus the EditText; init and setEditEnable write it.
     */
    private boolean editEnabled;
    private TextView textOne;
    private RelativeLayout searchLayout;
    private ListView listView;
    private RelativeLayout searchRoot;
    private ImageView transparentView;
    /**
     * Text restored when focus leaves an empty field; it is null when the attribute is absent.
     */
    private String defaultText;
    private TextAdapter adapter;
    /**
     * Must be the same list the adapter shows, because item clicks look it up by list position.
     */
    private List<KeyNameBean> keyNames;
    private CustomLayoutInterface.OnTextSearchImageListener listener;
    private ImageView searchIcon;

    /**
     * Created once in init and reused for every focus session.
     */
    public PopupWindow popupWindow;

    private void init(final Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextSearchImage);
        // layoutStyle 0, the default, picks cl_text_search_image and any other value picks the
        // alternate layout; both must contain every view id looked up below.
        if (typedArray.getInt(R.styleable.TextSearchImage_layoutStyle, 0) == 0) {
            LayoutInflater.from(context).inflate(R.layout.cl_text_search_image, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.cl_text_search_image1, this, true);
        }

        textOne = findViewById(R.id.tv_search_textone);
        editText = findViewById(R.id.tv_search_edit);
        transparentView = findViewById(R.id.tv_search_edit_transparent);
        // The overlay is visible only while the popup shows. A tap on it clears focus, which runs
        // the focus-loss branch and dismisses the popup.
        transparentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logDebug("", "点击 + ivTtiTransparent");
                editText.clearFocus();
            }
        });
        searchIcon = findViewById(R.id.tv_search_icon);
        searchLayout = findViewById(R.id.rl_search_layout);
        searchRoot = findViewById(R.id.tv_search_rl);
        searchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logDebug("", "点击 + rlTtilayout");
                // Enables and focuses the field only when editing is allowed; InputMethodUtil
                // shows the keyboard after a 300 ms delay.
                if (editEnabled) {
                    editText.setEnabled(editEnabled);
                    editText.setFocusable(editEnabled);
                    editText.requestFocus();
                    InputMethodUtil.showKeyboardDelayed(300);
                }
            }
        });

        // 文本监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, including the setText calls in this class; listener is
                // still null during init, so the constructor's initial text reaches no one.
                if (listener != null) {
                    listener.onSearchTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 焦点监听
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showPopup();
                    // Placeholder values (the not_set or required strings, or "0") are wiped so
                    // typing starts on an empty field; any other text is kept and the cursor moves
                    // to its end.
                    if (editText.getText().toString().equals(ResourcesUtils.getStringSafely(R.string.not_set)) || editText.getText().toString().equals(ResourcesUtils.getStringSafely(R.string.required)) || "0".equals(editText.getText().toString())) {
                        editText.setText("");
                    }
                    editText.setSelection(editText.getText().length());
                    LogUtils.logDebug("", "获取焦点");
                } else {
                    if (editText.getText().toString() == null || TextUtil.a(editText.getText().toString())) {
                        editText.setText(defaultText);
                    }
                    dismissPopup();
                }
            }
        });
        // Absent attributes read as -1, null, one line, enabled and icon shown respectively.
        int type = typedArray.getResourceId(R.styleable.TextSearchImage_textOne, -1);
        String content = typedArray.getString(R.styleable.TextSearchImage_text);
        int line = typedArray.getInt(R.styleable.TextSearchImage_editLines, 1);
        defaultText = typedArray.getString(R.styleable.TextSearchImage_defaultText);
        editEnabled = typedArray.getBoolean(R.styleable.TextSearchImage_editEnabled, true);
        boolean iscon = typedArray.getBoolean(R.styleable.TextSearchImage_showSearchIcon, true);
        setEditEnable(editEnabled);
        if (type != -1) {
            textOne.setText(type);
        }
        if (content != null) {
            editText.setText(content);
        }
        // Applied after content, so when both attributes are set defaultText wins.
        if (defaultText != null) {
            editText.setText(defaultText);
        }
        // editLines of 1 makes the field single-line; any other value allows that many lines.
        if (line == 1) {
            editText.setSingleLine();
        } else {
            editText.setSingleLine(false);
            editText.setMaxLines(line);
        }
        if (iscon) {
            searchIcon.setVisibility(View.VISIBLE);
        } else {
            searchIcon.setVisibility(View.GONE);
        }
        LogUtils.logDebug("", "是否可激活 : " + editEnabled);
        editText.setEnabled(editEnabled);
        editText.setFocusable(editEnabled);

        // 搜索列表
        popupWindow = new PopupWindow(Platform.getInstance().getTopActivity());
        View contentView = LayoutInflater.from(context).inflate(R.layout.cl_text_search_list, null);
        listView = (ListView) contentView.findViewById(R.id.tv_search_edit_list);
        keyNames = new ArrayList<>();
        adapter = new TextAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the KeyNameBean at the clicked position, then clears focus so the focus
                // listener closes the popup and restores defaultText if the field is empty.
                if (listener != null) {
                    listener.onSearchItemSelected(view, keyNames.get(position));
                }
                editText.clearFocus();
            }
        });

        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-focusable, so the EditText keeps focus and keyboard input while the list is shown.
        popupWindow.setFocusable(false);
        // Width is the full screen width; only setData's update calls set the height.
        popupWindow.setWidth(ScreenUtils.getScreenWidth((Activity) context));
        typedArray.recycle();
    }

    public void setOnTextSearchImageListener(CustomLayoutInterface.OnTextSearchImageListener listener) {
        this.listener = listener;
    }

    /**
     * Acts only when the popup is open. It hides the overlay along with the popup and points the
     * field's next-focus-down at creat_schedule_week.
     */
    public void dismissPopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            transparentView.setVisibility(GONE);
            editText.setNextFocusDownId(R.id.creat_schedule_week);
        }
    }

    /**
     * Returns "" for the not_set and required placeholders, otherwise the raw field text.
     */
    public String getEdieText(){
        String text = editText.getText().toString();
        if (text.equals(ResourcesUtils.getStringSafely(R.string.not_set)) || text.equals(ResourcesUtils.getStringSafely(R.string.required))) {
            return "";
        }
        return text;
    }



    public EditText getTvTeiEdit() {
        return this.editText;
    }

    public void showPopup() {
        LogUtils.logDebug("", "showWindow()===========>>>>>.");
        // Guarded so repeated focus gains do not re-show the popup; the overlay becomes visible
        // before the popup drops down under searchRoot.
        if (!popupWindow.isShowing()) {
            transparentView.setVisibility(VISIBLE);
            popupWindow.showAsDropDown(searchRoot);
            popupWindow.setAnimationStyle(-1);
        }
    }

    /**
     * Replaces both the stored list and the adapter items, then resizes only if the popup is
     * already open; a closed popup keeps its previous size until the next setData.
     */
    public void setData(List<KeyNameBean> keyNames) {
        this.keyNames = keyNames;
        adapter.setItems(keyNames);
        adapter.notifyDataSetChanged();
        LogUtils.logDebug("", "设置 height : " + keyNames.size());
        // More than four items caps the height at screen height / 2.9, e.g. 1920 px gives 662. Up
        // to four items use (height / 11) * count with integer division, e.g. 1920 / 11 = 174,
        // times 3 = 522. A width of -1 leaves the current width unchanged.
        if (keyNames.size() > 4) {
            LogUtils.logDebug("", "设置 固定height : ");
            if (popupWindow.isShowing()) {
                popupWindow.update(-1, (int) ((int) Double.parseDouble("" + ScreenUtils.getScreenHeight((Activity) context)) / 2.9));
            }
        } else {
            LogUtils.logDebug("", "设置 包裹height : ");
            if (popupWindow.isShowing()) {
                popupWindow.update(-1, ScreenUtils.getScreenHeight((Activity) context) / 11 * keyNames.size());
            }
        }
    }

    /**
     * Delegates with null attributes, so every styled attribute takes its default.
     */
    public TextSearchImage(Context context) {
        this(context, null);
    }

    public TextSearchImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }


    /**
     * Only touches the EditText; the popup and the overlay are left as they are.
     */
    public void setEditEnable(boolean enable) {
        this.editEnabled = enable;
        editText.setEnabled(enable);
        editText.setFocusable(enable);
    }

    public void setSearchIconEnable(boolean enable) {
        if (enable) {
            searchIcon.setVisibility(VISIBLE);
        } else {
            searchIcon.setVisibility(GONE);
        }
    }


    public void setTextOne(String txt) {
        if (txt != null) {
            textOne.setText(txt);
        }
    }

    /**
     * Empty or null text shows defaultText instead. Like any edit, this reaches
     * onSearchTextChanged when a listener is set.
     */
    public void setTextTwo(String text) {
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        } else {
            editText.setText(defaultText);
        }
    }
}
