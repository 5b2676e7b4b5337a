// Stand-in for textUtilsLib (com.shuyu:textUtilsLib, not tried): only the members this app calls,
// under the names it calls them.
package com.shuyu.textutillib;

import android.graphics.Color;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;

/** Sets up a RichEditText: mention colour, starting lists and the "@"/"#" listener. */
public class RichEditBuilder {

    private RichEditText editText;
    private int atColor = Color.BLUE;
    private List<UserModel> userModels;
    private List<?> topicModels;
    private OnEditTextUtilJumpListener listener;

    /** setEditText. */
    public RichEditBuilder c(RichEditText editText) {
        this.editText = editText;
        return this;
    }

    /** setColorAtUser, as "#rrggbb". */
    public RichEditBuilder b(String color) {
        this.atColor = Color.parseColor(color);
        return this;
    }

    /** setUserModels: the users already mentioned. */
    public RichEditBuilder f(List<UserModel> users) {
        this.userModels = users;
        return this;
    }

    /** setTopicModels: the topics already inserted; topics are not written into the text here. */
    public RichEditBuilder e(List<?> topics) {
        this.topicModels = topics;
        return this;
    }

    /** setEditTextAtUtilJumpListener. */
    public RichEditBuilder d(OnEditTextUtilJumpListener listener) {
        this.listener = listener;
        return this;
    }

    /** builder: applies the settings to the edit text. */
    public RichEditText a() {
        editText.setAtColor(atColor);
        editText.setJumpListener(listener);
        editText.B(userModels, topicModels);
        return editText;
    }
}
