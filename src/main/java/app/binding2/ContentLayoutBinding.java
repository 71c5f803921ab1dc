/*
 * Inflates a content layout without attaching it and looks up each required child by id. Only when
 * every child is found does it return an object holding them in final fields. A labeled block
 * stores the id being searched before each lookup. The first lookup that returns null breaks out,
 * and the code after the block turns that id into its resource name for the exception message. The
 * header child is wrapped with ObjectWrapper.bind, and one ScrollView is checked for presence but
 * not kept.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

public final class ContentLayoutBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public final LinearLayout bodyLayout;

    public final TextView bodyTitle;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final ObjectWrapper headerBinding;

    public final LinearLayout thirdLayout;

    public final TextView footerText;

    public final FrameLayout frameLayout;

    public final ImageButton closeButton;

    public final TextView footerTitle;

    public final LinearLayout fourthLayout;

    public final LinearLayout footerLayout;

    public final TextView subtitleView;

    public final TextView titleView;

    public final LinearLayout footerContainer;

    public final LinearLayout footerBottom;

    public ContentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bodyLayout,
            @NonNull TextView bodyTitle, @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout, @NonNull ObjectWrapper headerBinding,
            @NonNull LinearLayout thirdLayout, @NonNull TextView footerText,
            @NonNull FrameLayout frameLayout, @NonNull ImageButton closeButton,
            @NonNull TextView footerTitle, @NonNull LinearLayout fourthLayout,
            @NonNull LinearLayout footerLayout, @NonNull TextView subtitleView,
            @NonNull TextView titleView, @NonNull LinearLayout footerContainer,
            @NonNull LinearLayout footerBottom) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.bodyTitle = bodyTitle;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.headerBinding = headerBinding;
        this.thirdLayout = thirdLayout;
        this.footerText = footerText;
        this.frameLayout = frameLayout;
        this.closeButton = closeButton;
        this.footerTitle = footerTitle;
        this.fourthLayout = fourthLayout;
        this.footerLayout = footerLayout;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.footerContainer = footerContainer;
        this.footerBottom = footerBottom;
    }

    @NonNull
    public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Passing false keeps the root out of parent even when parent is non-null; parent only
        // supplies layout parameters.
        View root = inflater.inflate(2131558479, parent, false);
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the view that was
        // missing. Lookups run in a fixed order and only the first missing view is reported: if
        // both the view at 2131362108 and the one at 2131362402 are absent, the message names
        // 2131362108.
        missingId: {
            id = 2131361929;
            // findChildView searches under root, and each cast fixes the type the view with that
            // id must have.
            LinearLayout bodyLayout = (LinearLayout) ViewFinder.findChildView(root, id);
            if (bodyLayout == null) {
                break missingId;
            }
            id = 2131362108;
            TextView bodyTitle = (TextView) ViewFinder.findChildView(root, id);
            if (bodyTitle == null) {
                break missingId;
            }
            id = 2131362123;
            LinearLayout firstLayout = (LinearLayout) ViewFinder.findChildView(root, id);
            if (firstLayout == null) {
                break missingId;
            }
            id = 2131362130;
            LinearLayout secondLayout = (LinearLayout) ViewFinder.findChildView(root, id);
            if (secondLayout == null) {
                break missingId;
            }
            id = 2131362356;
            // The header is checked as a plain View before wrapping, so ObjectWrapper.bind never
            // receives null here.
            View headerView = ViewFinder.findChildView(root, id);
            if (headerView == null) {
                break missingId;
            }
            // Wrapping happens before the remaining lookups, so a view missing later discards this
            // wrapper together with the exception.
            ObjectWrapper headerBinding = ObjectWrapper.bind(headerView);
            id = 2131362401;
            LinearLayout thirdLayout = (LinearLayout) ViewFinder.findChildView(root, id);
            if (thirdLayout == null) {
                break missingId;
            }
            id = 2131362402;
            TextView footerText = (TextView) ViewFinder.findChildView(root, id);
            if (footerText == null) {
                break missingId;
            }
            id = 2131362453;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildView(root, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = 2131362465;
            ImageButton closeButton = (ImageButton) ViewFinder.findChildView(root, id);
            if (closeButton == null) {
                break missingId;
            }
            id = 2131362638;
            TextView footerTitle = (TextView) ViewFinder.findChildView(root, id);
            if (footerTitle == null) {
                break missingId;
            }
            id = 2131362726;
            // This ScrollView must exist, but it is not passed to the constructor.
            if ((ScrollView) ViewFinder.findChildView(root, id) == null) {
                break missingId;
            }
            id = 2131362747;
            LinearLayout fourthLayout = (LinearLayout) ViewFinder.findChildView(root, id);
            if (fourthLayout == null) {
                break missingId;
            }
            id = 2131362752;
            LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildView(root, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = 2131362900;
            TextView subtitleView = (TextView) ViewFinder.findChildView(root, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = 2131362977;
            TextView titleView = (TextView) ViewFinder.findChildView(root, id);
            if (titleView == null) {
                break missingId;
            }
            id = 2131362978;
            LinearLayout footerContainer = (LinearLayout) ViewFinder.findChildView(root, id);
            if (footerContainer == null) {
                break missingId;
            }
            id = 2131362983;
            LinearLayout footerBottom = (LinearLayout) ViewFinder.findChildView(root, id);
            if (footerBottom == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a layout whose top view has another type
            // throws ClassCastException here.
            return new ContentLayoutBinding((ConstraintLayout) root, bodyLayout, bodyTitle, firstLayout, secondLayout, headerBinding, thirdLayout, footerText, frameLayout, closeButton, footerTitle, fourthLayout, footerLayout, subtitleView, titleView, footerContainer, footerBottom);
        }
        // Reached only through a break, with id still holding the value assigned just before the
        // failed lookup.
        String missingId = root.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full resource name in the
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
