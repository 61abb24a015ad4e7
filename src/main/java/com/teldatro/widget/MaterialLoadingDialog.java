/*
 * Shows a centered loading dialog with a message and builds it lazily on the first show() call.
 * Each setter stores its value in a field. Before the first show the value is only stored, and the
 * inner Builder applies every stored value when show() creates it. After that, setters also
 * forward to the Builder, so the visible dialog updates at once. Later show() calls re-show the
 * same AlertDialog, and controlDialogShow toggles it on behalf of an Activity.
 */
package com.teldatro.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatro.lib_common.R;
import com.teldatro.utils.DensityUtils;

public class MaterialLoadingDialog {

    /**
     * Becomes true once the Builder exists, which is how show() chooses between building the
     * dialog and re-showing it.
     */
    private boolean mHasShow = false;
    private Builder mBuilder;

    private final Context context;
    private AlertDialog mAlertDialog;
    //后台Drawable资源
    private Drawable mBackgroundDrawable;
    //后台资源Id
    private int mBackgroundResId = -1;
    //消息
    private int mMessageResId;
    private CharSequence mMessage;
    //点击消失
    private boolean mCancelOutSide;
    //是否可取消
    private boolean mCancel;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogInterface.OnCancelListener mOnCancelListener;


    public MaterialLoadingDialog(Context context) {
        this.context = context;
    }


    /**
     * On the first call the Builder constructor creates and shows the AlertDialog itself, so this
     * branch needs no explicit show().
     */
    public void show() {
        if (!mHasShow) {
            mBuilder = new Builder(context);
        } else {
            mAlertDialog.show();
        }
        mHasShow = true;
    }

    /**
     * Each setter stores the value, forwards it to the live dialog if one exists, and returns this
     * so calls can be chained.
     */
    public MaterialLoadingDialog setBackground(Drawable drawable) {
        mBackgroundDrawable = drawable;
        if (mBuilder != null)
            mBuilder.setBackground(drawable);
        return this;
    }

    public MaterialLoadingDialog setBackgroundResource(int resId) {
        mBackgroundResId = resId;
        if (mBuilder != null)
            mBuilder.setBackgroundResource(resId);
        return this;
    }

    public void dismiss() {
        if (mAlertDialog != null)
            mAlertDialog.dismiss();
    }

    public MaterialLoadingDialog setMessage(int resId) {
        mMessageResId = resId;
        if (mBuilder != null)
            mBuilder.setMessage(resId);
        return this;
    }

    public MaterialLoadingDialog setMessage(CharSequence charSequence) {
        mMessage = charSequence;
        if (mBuilder != null)
            mBuilder.setMessage(charSequence);
        return this;
    }

    public MaterialLoadingDialog setCanceledOnTouchOutside(boolean cancelOutSide) {
        mCancelOutSide = cancelOutSide;
        if (mBuilder != null)
            mBuilder.setCanceledOnTouchOutside(cancelOutSide);
        return this;
    }

    public MaterialLoadingDialog setCancelable(boolean cancel) {
        mCancel = cancel;
        if (mBuilder != null)
            mBuilder.setCancelable(cancel);
        return this;
    }

    /**
     * Listeners are read only inside the Builder constructor, so they take effect only if set
     * before the first show().
     */
    public MaterialLoadingDialog setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        mOnDismissListener = dismissListener;
        return this;
    }

    public MaterialLoadingDialog setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        mOnCancelListener = cancelListener;
        return this;
    }


    /**
     * The window exists only once the Builder is created, which happens on the first show().
     */
    public Window getWindow() {
        return mBuilder.mAlertDialogWindow;
    }


    /**
     * An inner, non-static class that reads the outer fields and assigns the outer mAlertDialog.
     */
    private class Builder {

        private final TextView mMessageView;
        private final Window mAlertDialogWindow;

        public void setMessage(int resId) {
            if (mMessageView != null)
                mMessageView.setText(resId);
        }

        public void setMessage(CharSequence charSequence) {
            if (mMessageView != null)
                mMessageView.setText(charSequence);
        }

        public void setBackground(Drawable drawable) {
            ((LinearLayout) mAlertDialogWindow.findViewById(R.id.material_background)).setBackground(drawable);
        }

        public void setBackgroundResource(int resId) {
            ((LinearLayout) mAlertDialogWindow.findViewById(R.id.material_background)).setBackgroundResource(resId);
        }

        public void setCanceledOnTouchOutside(boolean cancelOutSide) {
            mAlertDialog.setCanceledOnTouchOutside(cancelOutSide);
        }

        public void setCancelable(boolean cancel) {
            mAlertDialog.setCancelable(cancel);
        }

        @SuppressLint("InflateParams")
        private Builder(Context context) {

            // The dialog is shown immediately, so all of the window setup below runs on a dialog
            // that is already visible.
            mAlertDialog = new AlertDialog.Builder(context).create();
            mAlertDialog.show();
            mAlertDialogWindow = mAlertDialog.getWindow();
            // Clearing these flags lets the window take focus and talk to the input method.
            mAlertDialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // 注意要在Dialog显示以后,执行代码才会起效
            mAlertDialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View dialogView = LayoutInflater.from(context).inflate(R.layout.operate_dialog, null);
            dialogView.setFocusable(true);
            dialogView.setFocusableInTouchMode(true);
            mAlertDialogWindow.setContentView(dialogView);
            // Replaces the transparent background set just above with the dialog's own drawable.
            mAlertDialogWindow.setBackgroundDrawableResource(R.drawable.material_dialog_window);
            WindowManager.LayoutParams layoutParams = mAlertDialogWindow.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // Half of the display width, so a 1080px-wide screen gives a 540px dialog; the height
            // follows the content.
            layoutParams.width = DensityUtils.getDisplayWidth(context) / 2;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mAlertDialogWindow.setAttributes(layoutParams);

            mMessageView = (TextView) mAlertDialogWindow.findViewById(R.id.loading_msg);
            // 0 means no resource id was given. The CharSequence is applied afterwards, so if both
            // are set the text overrides the resource message.
            if (mMessageResId != 0)
                setMessage(mMessageResId);
            if (mMessage != null)
                setMessage(mMessage);
            // The Drawable is applied after the resource id, so when both are set the Drawable
            // wins.
            if (mBackgroundResId != -1)
                ((LinearLayout) mAlertDialogWindow.findViewById(R.id.material_background)).
                        setBackgroundResource(mBackgroundResId);
            if (mBackgroundDrawable != null)
                ((LinearLayout) mAlertDialogWindow.findViewById(R.id.material_background)).
                        setBackground(mBackgroundDrawable);
            mAlertDialog.setCanceledOnTouchOutside(mCancelOutSide);
            mAlertDialog.setCancelable(mCancel);

            if (mOnDismissListener != null)
                mAlertDialog.setOnDismissListener(mOnDismissListener);
            if (mOnCancelListener != null)
                mAlertDialog.setOnCancelListener(mOnCancelListener);
        }
    }

    public boolean isShowing() {
        // Reports false until the first show() has created the dialog.
        return mAlertDialog == null ? false : mAlertDialog.isShowing();
    }

    public boolean isNull() {
        // True until the first show() has created the AlertDialog.
        return mAlertDialog == null ? true : false;
    }

    private boolean isNullOrEmpty(String val) {
        return val == null || val.isEmpty() ? true : false;
    }

    /**
     * 动态加载完列表需要动态设置ListView的高度
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Sums the measured height of each row, then adds one divider for every gap between rows.
        // For example, 3 rows of 100px with a 2px divider give 300 + 2×2 = 304px.
        int totalHeight = 0;
        int i;
        for (i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            // Passing null as convertView makes the adapter create a new view for each row to
            // measure.
            View listItem = listAdapter.getView(i, null, listView);
            // Both specs are 0, which is MeasureSpec UNSPECIFIED, so each row reports its natural
            // height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    /**
     * Does nothing for a null activity, a finishing activity or a null dialog. It shows only when
     * the dialog is not already showing and dismisses otherwise.
     */
    public static void controlDialogShow(MaterialLoadingDialog dialog, Activity activity, boolean controlShow) {
        if (activity == null) return;
        if (activity.isFinishing() || dialog == null) return;
        if (controlShow) {
            if (!dialog.isShowing())
                dialog.show();
        } else {
            dialog.dismiss();
        }
    }
}
