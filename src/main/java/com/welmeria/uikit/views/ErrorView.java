/*
 * Shows one of three states inside a full-size vertical layout: an error panel with icon, title,
 * description and optional retry button, a centered progress spinner, or nothing at all. init
 * builds both panels in code and leaves them hidden. It then passes each XML attribute, or its
 * default, through the public setters and ends with changeType, so later setter calls change the
 * same properties. After init, changeType alone toggles the two panels and the button. A button
 * click goes to the listener and then to changeType(PROGRESS).
 */
package com.welmeria.uikit.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.button.MaterialButton;
import com.welmeria.uikit.R;
import com.welmeria.uikit.utils.DisplayUtils;
import com.welmeria.uikit.utils.ViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ErrorView extends LinearLayout {

    public ErrorView(Context context) {
        super(context);
        init(context, null);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private boolean mFillViewport = true;


    public void init(Context context, @Nullable AttributeSet attrs) {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        // Both panels carry weight 1 against this sum of 1, and a GONE child takes no space, so
        // whichever panel is visible gets all the height.
        setWeightSum(1);

        // Sizes are converted from dp to pixels once; the 16 dp value is reused for the label's
        // top margin, the button's corner radius and the button's top margin.
        int textPadding = DisplayUtils.INSTANCE.dpToPx(context, 4);
        int buttonPaddingVertical = DisplayUtils.INSTANCE.dpToPx(context, 8);
        int buttonPaddingHorizontal = DisplayUtils.INSTANCE.dpToPx(context, 16);

        errorLyt = new LinearLayout(context);
        errorLyt.setOrientation(VERTICAL);
        errorLyt.setGravity(Gravity.CENTER);

        errorIcon = new ImageView(context);
        int size = DisplayUtils.INSTANCE.dpToPx(context, 200);
        errorIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        errorLyt.addView(errorIcon, new LayoutParams(size, size));

        errorLabel = new TextView(context);
        errorLabel.setGravity(Gravity.CENTER);
        errorLabel.setPadding(5, 5, 5, 5);
        // The color and the 18 dip size are only starting values; the attribute pass below resets
        // both, and the size defaults to 16 in sp.
        errorLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
        errorLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

        errorDescription = new TextView(context);
        errorDescription.setGravity(Gravity.CENTER);
        errorDescription.setPadding(5, 5, 5, 5);
        errorDescription.setTextColor(getResources().getColor(R.color.colorPrimary));
        errorDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

        LayoutParams errorLblLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        errorLblLayoutParams.setMargins(0, buttonPaddingHorizontal, 0, textPadding);
        errorLyt.addView(errorLabel, errorLblLayoutParams);

        LayoutParams errorDescriptionLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        errorDescriptionLayoutParams.setMargins(0, textPadding, 0, textPadding);
        errorLyt.addView(errorDescription, errorDescriptionLayoutParams);

        // The button's theme comes from the context wrapped with the MaterialComponents button
        // style, and defStyleAttr 0 skips any default button style lookup.
        retryBtn = new MaterialButton(new ContextThemeWrapper(context, R.style.Widget_MaterialComponents_Button), null, 0);

        retryBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        retryBtn.setCornerRadius(buttonPaddingHorizontal);
        retryBtn.setMinWidth(DisplayUtils.INSTANCE.dpToPx(context, 270));
        // The listener runs before the switch to PROGRESS, so a state it sets synchronously is
        // overwritten; only a later changeType call takes effect.
        retryBtn.setOnClickListener(v -> {
            if (retryListener != null)
                retryListener.onClick(v);
            changeType(PROGRESS);
        });
        LayoutParams retryLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        retryLayoutParams.setMargins(0, buttonPaddingHorizontal, 0, buttonPaddingVertical);
        errorLyt.addView(retryBtn, retryLayoutParams);
        // Both panels stay GONE until changeType picks one at the end of init.
        errorLyt.setVisibility(GONE);
        addView(errorLyt, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        progressLyt = new LinearLayout(context);
        progressLyt.setOrientation(VERTICAL);
        progressLyt.setGravity(Gravity.CENTER);

        progressBar = new ProgressBar(context);
        progressLyt.addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressLyt.setVisibility(GONE);
        // The height is WRAP_CONTENT, but weight 1 lets this panel stretch into the free space,
        // and its center gravity places the spinner mid-view.
        addView(progressLyt, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        // With null attrs, as from the one-argument constructor, every lookup below returns its
        // default.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ErrorView);

        try {
            setErrorTitle(styledAttributes.getString(R.styleable.ErrorView_errorTitle));
            setErrorTitleColor(styledAttributes.getColor(R.styleable.ErrorView_errorTitleTextColor, getResources().getColor(R.color.colorPrimary)));
            // getInt reads the size as a plain number, which setErrorTitleSize applies in sp; the
            // description's default is 14.
            setErrorTitleSize(styledAttributes.getInt(R.styleable.ErrorView_errorTitleTextSize, 16));
            setErrorDescription(styledAttributes.getString(R.styleable.ErrorView_errorDescription));
            setErrorDescriptionTextColor(styledAttributes.getColor(R.styleable.ErrorView_errorDescriptionTextColor, getResources().getColor(R.color.colorPrimary)));
            setErrorDescriptionTextSize(styledAttributes.getInt(R.styleable.ErrorView_errorDescriptionTextSize, 14));
            // getDimension returns pixels and the cast drops the fraction; the fallback is the 200
            // dp size, already in pixels.
            setErrorIconSize((int) styledAttributes.getDimension(R.styleable.ErrorView_errorIconSize, size));
            setErrorIcon(ViewUtils.INSTANCE.extractDrawable(getContext(), styledAttributes.getResourceId(R.styleable.ErrorView_errorIcon, R.drawable.ic_no_data)));
            // The default 0 means no tint, since setErrorIconTint ignores 0; this call comes after
            // setErrorIcon so that there is a drawable to tint.
            setErrorIconTint(styledAttributes.getColor(R.styleable.ErrorView_errorIconColor, 0));
            setButtonText(styledAttributes.getString(R.styleable.ErrorView_buttonText));
            setButtonBackground(styledAttributes.getDrawable(R.styleable.ErrorView_buttonBackground));
            // Defaults to ERROR, so the error panel shows without a button; because viewType is
            // still 0 here, this first call also makes the whole view VISIBLE.
            changeType(styledAttributes.getInteger(R.styleable.ErrorView_viewType, ERROR));
        } finally {
            // The finally block recycles the TypedArray even if a setter throws.
            styledAttributes.recycle();
        }

    }


    public void setButtonBackground(Drawable drawable) {
        // A null drawable is ignored and leaves the colorPrimary background in place.
        if (drawable == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            retryBtn.setBackground(drawable);
        else
            retryBtn.setBackgroundDrawable(drawable);
    }

    public void setErrorIconTint(int errorIconTint) {
        // Zero stands for "no tint", so color value 0 cannot be applied this way.
        if (errorIconTint == 0) return;
        this.errorIconTint = errorIconTint;
        // The tint is stored even with no icon yet, but it is applied only to the drawable current
        // at this call; setErrorIcon does not reapply it.
        if (errorIconDrawable == null) return;
        Drawable wrapDrawable = DrawableCompat.wrap(errorIconDrawable);
        DrawableCompat.setTint(wrapDrawable, errorIconTint);
        setErrorIcon(wrapDrawable);
    }

    public void setErrorIcon(Drawable drawable) {
        errorIconDrawable = drawable;
        // The drawable is set as the background, not the image, so it stretches to the icon view's
        // square bounds and FIT_CENTER does not affect it.
        errorIcon.setBackground(drawable);
    }

    public void setErrorIconSize(int size) {
        errorIcon.setLayoutParams(new LayoutParams(size, size));
    }

    public void setButtonText(String text) {
        retryBtn.setText(text);
    }

    /**
     * The check reads the previous state: from a fresh view (viewType 0) or after NONE, the view
     * is made VISIBLE before the new state applies; between the three shown states, the view's own
     * visibility is left alone.
     */
    public void changeType(@ViewType int state) {
        if (this.viewType != ERROR && this.viewType != ERROR_WITH_BUTTON && this.viewType != PROGRESS)
            setVisibility(VISIBLE);
        this.viewType = state;
        switch (state) {
            case PROGRESS:
                progressLyt.setVisibility(VISIBLE);
                retryBtn.setVisibility(GONE);
                errorLyt.setVisibility(GONE);
                break;
            case ERROR:
                progressLyt.setVisibility(GONE);
                retryBtn.setVisibility(GONE);
                errorLyt.setVisibility(VISIBLE);
                break;
            case ERROR_WITH_BUTTON:
                progressLyt.setVisibility(GONE);
                retryBtn.setVisibility(VISIBLE);
                errorLyt.setVisibility(VISIBLE);
                break;
            // Any value other than the three states, including NONE, hides the whole view; a later
            // change to one of the three states makes it visible again.
            default:
                setVisibility(GONE);
        }
    }

    /**
     * Source-only marker for the int state constants; it lists no allowed values, so any int is
     * accepted and unknown values reach changeType's default branch.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
    }

    /**
     * The states run 1 to 4: ERROR, ERROR_WITH_BUTTON, PROGRESS, NONE; the initial viewType, 0, is
     * none of them.
     */
    public static final int ERROR = 1;
    public static final int ERROR_WITH_BUTTON = ERROR + 1;
    public static final int PROGRESS = ERROR_WITH_BUTTON + 1;
    public static final int NONE = PROGRESS + 1;
    private TextView errorLabel;
    private TextView errorDescription;
    private LinearLayout errorLyt;
    private LinearLayout progressLyt;
    private ImageView errorIcon;
    private ProgressBar progressBar;
    private MaterialButton retryBtn;
    private View.OnClickListener retryListener;
    private int viewType;
    private Drawable errorIconDrawable;
    private int errorIconTint;

    /**
     * May be null; a click then only switches to PROGRESS.
     */
    public void setOnRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setErrorTitle(String title) {
        errorLabel.setText(title);
        // Null or empty text collapses the label so it leaves no gap; setErrorDescription follows
        // the same rule.
        if (title == null || TextUtils.isEmpty(title))
            errorLabel.setVisibility(GONE);
        else
            errorLabel.setVisibility(VISIBLE);
    }

    public void setErrorTitleColor(int color) {
        errorLabel.setTextColor(color);
    }

    public void setErrorTitleSize(float size) {
        errorLabel.setTextSize(size);
    }

    public void setErrorDescription(String description) {
        errorDescription.setText(description);
        if (description == null || TextUtils.isEmpty(description))
            errorDescription.setVisibility(GONE);
        else
            errorDescription.setVisibility(VISIBLE);
    }

    public void setErrorDescriptionTextColor(int color) {
        errorDescription.setTextColor(color);
    }

    public void setErrorDescriptionTextSize(float size) {
        errorDescription.setTextSize(size);
    }

    /**
     * Returns the last value passed to changeType, even one outside the four constants; after
     * construction it is the viewType attribute or ERROR.
     */
    public int getViewType() {
        return viewType;
    }

    /**
     * Declared inside ErrorView, this class shadows the inherited LinearLayout.LayoutParams, so
     * each new LayoutParams in this file builds this type.
     */
    static class LayoutParams extends LinearLayout.LayoutParams {
        LayoutParams(int width, int height, float weight) {
            super(width, height, weight);
        }

        LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
