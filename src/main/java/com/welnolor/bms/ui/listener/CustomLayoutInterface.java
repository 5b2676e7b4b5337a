/*
 * Nested callback interfaces through which views report clicks, long clicks, photo selection and
 * deletion, add and remove actions, text and focus changes, password visibility, search input and
 * list item clicks to whatever object implements them. The outer class has no fields or methods
 * and only groups the interfaces, so callers name them through CustomLayoutInterface.
 */
package com.welnolor.bms.ui.listener;

import android.view.View;
import android.widget.EditText;

import com.welnolor.bms.model.KeyNameBean;

import java.util.List;

public class CustomLayoutInterface {

    //自定义layout点击事件接口
    public interface OnImageClickListener {

        void onImageClick(View v);
    }

    public interface OnImagetwoClickListener {

        void onSecondImageClick(View view);
    }

    public interface OnClientNameClickListener {

        void onClick(View v);
    }

    //报销第一张图片点击事件
    public interface OnItemReinmbursementPhotoClickListener {

        void onReimbursementPhotoClick(View v);

        void onReimbursementPhotoDelete(View v);
    }


    //自定义layout点击事件接口
    public interface OnLinearLayoutClickListener {
    }

    public interface OnRelativeLayoutClickListener {
        void onRelativeLayoutClick(View v);
    }

    //上传图片点击
    public interface OnUploadPhotoViewClickListener {
        /**
         * Receives the whole current list of photo strings in one call rather than one photo per
         * call.
         */
        void onUploadPhotosSelected(List<String> uploadPhotos);

    }

    //工作日件计划添加点击
    public interface OnProjectAddItemListener {
        void onItemAddClick(View v);

        void onItemRemoveClick(View v);
    }

    //工作日件留言编辑点击
    public interface OnLeaveMessageClickListener {
        void onLeaveMessageClick(View v);
    }

    public interface OnSignInViewClickListener {
        void onSignInClick(View view);

        void onSignInLongClick(View view);
    }

    public interface OnTitleTextBlueClickListener {
        void onClick(View view);
    }

    public interface OnClickListener {
        void onClick(View view);
    }


    //文字点击事件+长按事件
    public interface OnTextClickListener {
        void onClick(View v);

        void onLongClick(View view);
    }

    //文字编辑frameLayout
    public interface OnTextEditImageListener {
        void onTextEditClick(View view);
    }

    //带Imageview的edittext
    public interface OnTextEditTextChangeImageListener {
        void onTextChanged(String s);
    }

    //焦点改变监听
    public interface OnEditFocusChangeListener {
        void onEditFocusChanged(boolean isFocused);
    }

    public interface OnTextSearchImageListener {
        /**
         * Two separate events: the raw search text arrives in constent, while a picked result
         * arrives as a KeyNameBean together with its view.
         */
        void onSearchTextChanged(String constent);

        void onSearchItemSelected(View view, KeyNameBean item);
    }

    public interface OnCustomEdittextChangedListener {
        /**
         * Mirrors the arguments of TextWatcher.onTextChanged and adds the EditText itself, so one
         * listener shared by several fields can tell which one fired.
         */
        void onEditTextChanged(EditText et, CharSequence s, int start, int before, int count);
    }

    public interface OnMyItemClickListener {
        /**
         * position is the index of the clicked item within its list.
         */
        void onItemClick(View view, int position);
    }

    public interface OnMyOnCheckedChangeListener {

    }

    public interface OnMyOnLookPasswordChangeListener {
        void onPasswordVisibilityChanged(boolean isVisible);
    }

}
