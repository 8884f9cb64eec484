/*
 * Defines the settings a card screen subclass must supply, with defaults for a formatter and image
 * scaling.
 */
package app.ui.base;

import android.widget.ImageView;

import app.analytics.Analytics;
import app.common.FileMoveListener;

/**
 * 卡片活动基类
 */
public abstract class BaseCardActivity extends Analytics {

    public abstract int getLayoutId();
    
    public abstract String getLabel();
    
    public abstract String getSubtitle();
    
    public abstract boolean isEnabled();
    
    public abstract boolean isVisible();

    public abstract int getMaxCount();
    
    /**
     * Default formatter is a FileMoveListener built with 12; subclasses override to change it.
     */
    public Formatter createFormatter() {
        return new FileMoveListener(12);
    }
    
    /**
     * CENTER_INSIDE scales an image down to fit without cropping and never enlarges it.
     */
    public ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_INSIDE;
    }
}
