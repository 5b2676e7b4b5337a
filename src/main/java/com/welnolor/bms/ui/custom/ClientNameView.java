/*
 * Compound view with a title, a text value, an icon and a divider. It reads its settings from XML
 * attributes when built, and setEnable and setText restyle it afterwards. The enabled flag is
 * shared state: initView and setEnable paint all four parts in one of two color resources and show
 * or hide the icon, while setText reads the flag and also compares the text with the not_set
 * string. Clicks on the inner container reach the listener most recently passed to
 * setOnImageClickListener, which is looked up at click time.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.ResourcesUtils;

public class ClientNameView extends RelativeLayout {

    private TextView titleView;
    private TextView textView;
    private ImageView iconView;
    private RelativeLayout layoutContainer;
    private View dividerView;
    private Context context;
    /**
     * Defaults to true when the attribute is absent; setEnable overwrites it and setText reads it
     * to choose its styling branch.
     */
    private Boolean enabled;
    /**
     * Holds the title string resource id, or -1 when the titleText attribute is missing.
     */
    private int titleResId;
    private CustomLayoutInterface.OnClientNameClickListener clickListener;

    public ClientNameView(Context context) {
        this(context, null);
    }

    public ClientNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.cl_client_name_view, this, true);
        titleView = findViewById(R.id.tv_cnv_title);
        textView = findViewById(R.id.tv_cnv_text);
        iconView = findViewById(R.id.cnv_iv);
        layoutContainer = findViewById(R.id.rl_tbt_layout);
        dividerView = findViewById(R.id.cnv_view);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClientNameView);
        // A value of -1 means the attribute was not given.
        String text = ta.getString(R.styleable.ClientNameView_text);
        titleResId = ta.getResourceId(R.styleable.ClientNameView_titleText, -1);
        // getDimension returns pixels as a float and the cast truncates it, so 120.7 becomes 120;
        // the -1.0F default casts to -1, which the check further down tests for.
        int maxWidth = (int) ta.getDimension(R.styleable.ClientNameView_maxWidth, -1.0F);
        enabled = ta.getBoolean(R.styleable.ClientNameView_enabled, true);
        int lines = ta.getInt(R.styleable.ClientNameView_lines, -1);
        // Defaults to true when the attribute is absent, so the text is single-line unless the XML
        // says otherwise.
        boolean singleLine = ta.getBoolean(R.styleable.ClientNameView_singleLine, true);
        textView.setSingleLine(singleLine);
        // When a line count is given, the height is fixed at that many lines and any overflow is
        // cut at the end with an ellipsis.
        if (lines != -1) {
            setLines(lines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }

        // In the layout editor preview, only the line settings are applied; the ResourcesUtils
        // lookups and the listener are skipped. The array is still recycled before returning.
        if (isInEditMode()) {
            ta.recycle();
            return;
        }
        if (titleResId != -1) {
            // The title is the resource string followed by ": ", so "Client" is shown as "Client:
            // ".
            titleView.setText(ResourcesUtils.getStringSafely(titleResId) + ": ");
        }
        if (text != null) {
            textView.setText(text);
        }
        if (maxWidth != -1) {
            textView.setMaxWidth(maxWidth);
        }
        // Same two styling branches as setEnable; a color change in one place needs the same
        // change in the other.
        if (enabled) {
            titleView.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
            textView.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
            iconView.setVisibility(VISIBLE);
            dividerView.setBackgroundColor(ResourcesUtils.getColor(R.color.c5084ff));
        } else {
            titleView.setTextColor(ResourcesUtils.getColor(R.color.c333333));
            textView.setTextColor(ResourcesUtils.getColor(R.color.c333333));
            iconView.setVisibility(GONE);
            dividerView.setBackgroundColor(ResourcesUtils.getColor(R.color.c333333));
        }

        // The listener field is read on each click, so a listener set after construction still
        // fires, and a null one is ignored.
        layoutContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != clickListener) {
                    clickListener.onClick(view);
                }
            }
        });
        ta.recycle();
    }

    /**
     * Repaints colors, the icon and the divider, and stores the flag for setText; title visibility
     * and text are left unchanged.
     */
    public void setEnable(Boolean enable) {
        enabled = enable;
        if (enable) {
            titleView.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
            textView.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
            iconView.setVisibility(VISIBLE);
            dividerView.setBackgroundColor(ResourcesUtils.getColor(R.color.c5084ff));
        } else {
            titleView.setTextColor(ResourcesUtils.getColor(R.color.c333333));
            textView.setTextColor(ResourcesUtils.getColor(R.color.c333333));
            iconView.setVisibility(GONE);
            dividerView.setBackgroundColor(ResourcesUtils.getColor(R.color.c333333));
        }
    }

    /**
     * Unlike the lines attribute, this does not set end ellipsizing.
     */
    public void setLines(int lines) {
        textView.setLines(lines);
    }

    public void setMaxWidth(int maxWidth) {
        textView.setMaxWidth(maxWidth);
    }

    /**
     * The listener receives clicks on the whole container view, not only the icon, and is called
     * with that container view.
     */
    public void setOnImageClickListener(CustomLayoutInterface.OnClientNameClickListener listener) {
        clickListener = listener;
    }

    /**
     * Three outcomes: text equal to the not_set string shows the title and hides the icon; any
     * other text on a disabled view hides both; on an enabled view it hides the title and shows
     * the icon. The first two use the second color set. text must be non-null because equals is
     * called on it.
     */
    public void setText(String text) {
        if (text.equals(ResourcesUtils.getStringSafely(R.string.not_set)) || !enabled) {
            iconView.setVisibility(GONE);
            // This repeated comparison separates the not_set case from the disabled case inside
            // the shared branch.
            if (text.equals(ResourcesUtils.getStringSafely(R.string.not_set))) {
                titleView.setVisibility(VISIBLE);
                textView.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            } else {
                titleView.setVisibility(GONE);
                textView.setText(text);
            }
            titleView.setTextColor(ResourcesUtils.getColor(R.color.c333333));
            textView.setTextColor(ResourcesUtils.getColor(R.color.c333333));
            dividerView.setBackgroundColor(ResourcesUtils.getColor(R.color.c333333));
        } else {
            titleView.setVisibility(GONE);
            textView.setText(text);

            titleView.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
            textView.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
            iconView.setVisibility(VISIBLE);
            dividerView.setBackgroundColor(ResourcesUtils.getColor(R.color.c5084ff));
        }
    }

    /**
     * Null or empty titles are ignored and the previous title stays; unlike the attribute path, no
     * ": " is appended.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }
}
