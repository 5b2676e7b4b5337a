// Stand-in for textUtilsLib (com.shuyu:textUtilsLib, not tried): only the members this app calls,
// under the names it calls them.
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * An EditText with @-mentions. Typing "@" tells the listener (the app opens its member picker);
 * v(user) then writes "@name" in the mention colour where the "@" was typed. A mention is one
 * unit: editing inside it removes it whole. getRealUserList gives the mentioned users in the
 * order of their colour spans.
 */
public class RichEditText extends EditText {

    private int atColor = Color.BLUE;
    private OnEditTextUtilJumpListener jumpListener;
    private boolean editing;

    public RichEditText(Context context) {
        super(context);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void setAtColor(int color) {
        this.atColor = color;
    }

    void setJumpListener(OnEditTextUtilJumpListener listener) {
        this.jumpListener = listener;
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            private final List<MentionSpan> damaged = new ArrayList<>();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (editing || !(s instanceof Spanned)) {
                    return;
                }
                damaged.clear();
                Spanned text = (Spanned) s;
                for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
                    int spanStart = text.getSpanStart(span), spanEnd = text.getSpanEnd(span);
                    boolean removes = count > 0 && start < spanEnd && start + count > spanStart;
                    boolean insertsInside = count == 0 && start > spanStart && start < spanEnd;
                    if (removes || insertsInside) {
                        damaged.add(span);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editing || count <= before || jumpListener == null) {
                    return;
                }
                char c = s.charAt(start + count - 1);
                if (c == '@') {
                    jumpListener.a();
                } else if (c == '#') {
                    jumpListener.b();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editing || damaged.isEmpty()) {
                    return;
                }
                editing = true;
                List<MentionSpan> spans = new ArrayList<>(damaged);
                damaged.clear();
                for (MentionSpan span : spans) {
                    int spanStart = s.getSpanStart(span), spanEnd = s.getSpanEnd(span);
                    s.removeSpan(span);
                    if (spanStart >= 0 && spanEnd > spanStart) {
                        s.delete(spanStart, spanEnd);
                    }
                }
                editing = false;
            }
        });
    }

    /** resolveAtResult: writes "@name" for the user at the cursor, taking the "@" typed before it. */
    public void v(UserModel user) {
        Editable text = getText();
        int cursor = Math.max(0, getSelectionStart());
        editing = true;
        if (cursor > 0 && text.charAt(cursor - 1) == '@'
                && text.getSpans(cursor - 1, cursor, MentionSpan.class).length == 0) {
            text.delete(cursor - 1, cursor);
            cursor--;
        }
        String mention = "@" + user.b();
        text.insert(cursor, mention);
        text.setSpan(new MentionSpan(atColor, user), cursor, cursor + mention.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editing = false;
        setSelection(cursor + mention.length());
    }

    /**
     * setModelList: starts over with these mentioned users (topics are not marked here). Each
     * user's "@name" already in the text becomes a mention again; other spans are dropped.
     */
    public void B(List<UserModel> users, List<?> topics) {
        Editable text = getText();
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            text.removeSpan(span);
        }
        if (users == null) {
            return;
        }
        String plain = text.toString();
        for (UserModel user : users) {
            String mention = "@" + user.b();
            for (int at = plain.indexOf(mention); at >= 0; at = plain.indexOf(mention, at + 1)) {
                if (text.getSpans(at, at + mention.length(), MentionSpan.class).length == 0) {
                    text.setSpan(new MentionSpan(atColor, user), at, at + mention.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }
    }

    /** The users mentioned in the text, in the order of their spans. */
    public List<UserModel> getRealUserList() {
        Editable text = getText();
        List<UserModel> users = new ArrayList<>();
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            users.add(span.user);
        }
        return users;
    }

    private static final class MentionSpan extends ForegroundColorSpan {
        final UserModel user;

        MentionSpan(int color, UserModel user) {
            super(color);
            this.user = user;
        }
    }
}
