/*
 * Checks form fields for empty input and clears error markers. An empty field gets an error set on
 * itself, and messages are built from string resources through the stored Context.
 */
package com.fy.xqwk.main.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.fy.xqwk.R;

/**
 * 主要功能:表单验证
 */
public class ValidationUtils {
    private Context mContext;

    public ValidationUtils(Context context) {
        this.mContext = context;
    }


    /**
     * 判斷文本框是否为空。
     */
    public boolean isEmpty(AutoCompleteTextView editText, String message) {
        // A null field counts as not empty; empty text sets message as the field error and returns
        // true.
        boolean result = false;
        if (editText != null) {
            String string = editText.getText().toString();
            if (TextUtils.isEmpty(string)) {
                editText.setError(message);
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Same check as the AutoCompleteTextView overload, for a plain EditText.
     */
    public boolean isEmpty(EditText editText, String message) {
        boolean result = false;
        if (editText != null) {
            String string = editText.getText().toString();
            if (TextUtils.isEmpty(string)) {
                editText.setError(message);
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }


    /**
     * Builds the "field is empty" message for the given field name resource.
     */
    public String isEmptyMessage(int resoutceid) {
        // Concatenates the field label and the R.string.error_isempty text with no separator.
        return mContext.getString(resoutceid) + mContext.getString(R.string.error_isempty);
    }


    /**
     * reset all EditTexts and Buttons error Message.
     */
    public static void resetErrorControls(ViewGroup MainLayout) {
        // Walks the view tree depth-first, clearing errors on every EditText and Button. Other
        // ViewGroups are recursed into, and other views are left alone. MainLayout must not be
        // null.
        View cur;
        for (int i = 0; i < MainLayout.getChildCount(); i++) {
            cur = MainLayout.getChildAt(i);
            if (cur instanceof EditText) {
                ((EditText) cur).setError(null);
            } else if (cur instanceof Button) {
                ((Button) cur).setError(null);
            } else if (cur instanceof ViewGroup) {
                resetErrorControls((ViewGroup) cur);
            }
        }
    }
}
