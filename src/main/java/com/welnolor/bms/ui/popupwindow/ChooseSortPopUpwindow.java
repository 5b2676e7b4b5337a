/*
 * Drives a four-option sort menu (created, updated, last contact, distance) inside a PopupWindow
 * shown under an anchor view. Each option has a container, icon, arrow and label. Each select
 * method repaints all four so that one looks pressed and the rest normal. The touch listeners
 * reach this class through their owner field. They highlight an option on press, and on release
 * they store its number in sortType, flip that option's direction flag, report a key and direction
 * to the listener and dismiss. show toggles the window and repaints from sortType, so the last
 * released option is highlighted again when the menu reopens.
 */
package com.welnolor.bms.ui.popupwindow;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

public class ChooseSortPopUpwindow {

    private RelativeLayout createdContainer, updatedContainer, contactContainer, distanceContainer;
    private ImageView createdIcon, updatedIcon, contactIcon, distanceIcon;
    private ImageView createdArrow, updatedArrow, contactArrow, distanceArrow;
    private TextView createdText, updatedText, contactText, distanceText;

    private View anchorView;
    public PopupWindow popupWindow;

    OnPopupWindowListener listener;
    /**
     * Per-option direction flags, all false at start; each release of an option flips its flag,
     * and the flags keep their values across shows.
     */
    boolean createdAscending, updatedAscending, contactAscending, distanceAscending;

    /**
     * 1 is created, 2 updated, 3 contact and 4 distance, as set by the release handlers. Its
     * starting 0 matches no case in show, so the views keep the state they already have.
     */
    int sortType;

    /**
     * Only the created row is pressed; it uses the top-edge pressed drawable and an up arrow when
     * createdAscending is true. The two middle rows reset to plain white and the distance row to
     * its own normal drawable.
     */
    final void selectCreated() {
        createdIcon.setImageResource(R.drawable.shoose_sort_created_at_pressed);
        createdText.setTextColor(ResourcesUtils.getColor(R.color.cfafafa));
        createdArrow.setVisibility(View.VISIBLE);
        if (createdAscending) {
            createdArrow.setImageResource(R.drawable.sort_up);
        } else {
            createdArrow.setImageResource(R.drawable.sort_down);
        }
        createdContainer.setBackgroundResource(R.drawable.choose_sort_creat_perssed);

        updatedIcon.setImageResource(R.drawable.shoose_sort_updated_at_normal);
        updatedText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        updatedArrow.setVisibility(View.GONE);
        updatedContainer.setBackgroundResource(R.color.white);

        contactIcon.setImageResource(R.drawable.shoose_sort_last_contact_normal);
        contactText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        contactArrow.setVisibility(View.GONE);
        contactContainer.setBackgroundResource(R.color.white);

        distanceIcon.setImageResource(R.drawable.shoose_sort_distance_normal);
        distanceText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        distanceArrow.setVisibility(View.GONE);
        distanceContainer.setBackgroundResource(R.drawable.choose_sort_distance_normal);
    }

    /**
     * The middle rows use the flat colour c1b91ed for their pressed background, not a drawable as
     * the first and last rows do.
     */
    final void selectUpdated() {

        createdIcon.setImageResource(R.drawable.shoose_sort_created_at_normal);
        createdText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        createdArrow.setVisibility(View.GONE);
        createdContainer.setBackgroundResource(R.drawable.choose_sort_creat_normal);

        updatedIcon.setImageResource(R.drawable.shoose_sort_updated_at_pressed);
        updatedText.setTextColor(ResourcesUtils.getColor(R.color.cfafafa));
        updatedArrow.setVisibility(View.VISIBLE);
        if (updatedAscending) {
            updatedArrow.setImageResource(R.drawable.sort_up);
        } else {
            updatedArrow.setImageResource(R.drawable.sort_down);
        }
        updatedContainer.setBackgroundResource(R.color.c1b91ed);

        contactIcon.setImageResource(R.drawable.shoose_sort_last_contact_normal);
        contactText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        contactArrow.setVisibility(View.GONE);
        contactContainer.setBackgroundResource(R.color.white);

        distanceIcon.setImageResource(R.drawable.shoose_sort_distance_normal);
        distanceText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        distanceArrow.setVisibility(View.GONE);
        distanceContainer.setBackgroundResource(R.drawable.choose_sort_distance_normal);
    }
    /**
     * The distance row, as the last option, uses its own pressed drawable; the other three take
     * their normal look.
     */
    final void selectDistance() {

        createdIcon.setImageResource(R.drawable.shoose_sort_created_at_normal);
        createdText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        createdArrow.setVisibility(View.GONE);
        createdContainer.setBackgroundResource(R.drawable.choose_sort_creat_normal);

        updatedIcon.setImageResource(R.drawable.shoose_sort_updated_at_normal);
        updatedText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        updatedArrow.setVisibility(View.GONE);
        updatedContainer.setBackgroundResource(R.color.white);

        contactIcon.setImageResource(R.drawable.shoose_sort_last_contact_normal);
        contactText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        contactArrow.setVisibility(View.GONE);
        contactContainer.setBackgroundResource(R.color.white);

        distanceIcon.setImageResource(R.drawable.shoose_sort_distance_pressed);
        distanceText.setTextColor(ResourcesUtils.getColor(R.color.cfafafa));

        distanceArrow.setVisibility(View.VISIBLE);
        if (distanceAscending) {
            distanceArrow.setImageResource(R.drawable.sort_up);
        } else {
            distanceArrow.setImageResource(R.drawable.sort_down);
        }
        distanceContainer.setBackgroundResource(R.drawable.choose_sort_distance_perssed);
    }
    /**
     * Same pattern as selectUpdated, with the contact row pressed on the flat colour and its arrow
     * following contactAscending.
     */
    final void selectContact() {

        createdIcon.setImageResource(R.drawable.shoose_sort_created_at_normal);
        createdText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        createdArrow.setVisibility(View.GONE);
        createdContainer.setBackgroundResource(R.drawable.choose_sort_creat_normal);

        updatedIcon.setImageResource(R.drawable.shoose_sort_updated_at_normal);
        updatedText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        updatedArrow.setVisibility(View.GONE);
        updatedContainer.setBackgroundResource(R.color.white);

        contactIcon.setImageResource(R.drawable.shoose_sort_last_contact_pressed);
        contactText.setTextColor(ResourcesUtils.getColor(R.color.cfafafa));
        contactArrow.setVisibility(View.VISIBLE);
        if (contactAscending) {
            contactArrow.setImageResource(R.drawable.sort_up);
        } else {
            contactArrow.setImageResource(R.drawable.sort_down);
        }
        contactContainer.setBackgroundResource(R.color.c1b91ed);

        distanceIcon.setImageResource(R.drawable.shoose_sort_distance_normal);
        distanceText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        distanceArrow.setVisibility(View.GONE);
        distanceContainer.setBackgroundResource(R.drawable.choose_sort_distance_normal);
    }

    /**
     * The repaint below runs in both branches, including when this call closes the window.
     * Example: after a release on distance, sortType is 4, so the next show paints distance as
     * pressed, with an up arrow if distanceAscending is true.
     */
    public void show() {
        LogUtils.logError("", "1231321231313=>>>>>" + sortType);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // No offset is used, unlike the list variant; the animation style -1 selects the
            // default and applies to later shows.
            popupWindow.showAsDropDown(anchorView);
            popupWindow.setAnimationStyle(-1);
        }

        // Values other than 1 to 4 repaint nothing.
        switch (sortType) {
            case 1:
                selectCreated();
                break;
            case 2:
                selectUpdated();
                break;
            case 3:
                selectContact();
                break;
            case 4:
                selectDistance();
                break;
        }

    }

    public interface OnPopupWindowListener {

        /**
         * The key is one of created_at, updated_at, last_contact or distance; ascend is the
         * direction flag as handed over by the release handler.
         */
        public void onSortChanged(String key, Boolean ascend);

        public void onDismiss();
    }

    /**
     * owner must be set before the view gets touches. Returning true consumes every event, so the
     * view's own click handling never runs. A cancelled gesture falls to default: the option stays
     * painted, but sortType and the flag stay as they were until show repaints.
     */
    static class CreatedSortListener implements View.OnTouchListener {
        ChooseSortPopUpwindow owner;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.selectCreated();
                break;

            // owner.listener must be non-null here. Created flips first and then reports, so from
            // the starting false the first release reports true.
            case MotionEvent.ACTION_UP:
                owner.sortType = 1;
                if (owner.createdAscending) {
                    owner.createdAscending = false;
                }else {
                    owner.createdAscending = true;
                }
                owner.listener.onSortChanged("created_at", owner.createdAscending);
                owner.popupWindow.dismiss();
                break;
            default:
                break;
            }
            return true;
        }
    }

    /**
     * owner must be set before touches arrive; the pattern is the same as for created, except for
     * the order of reporting and flipping on release.
     */
    static class UpdatedSortListener implements View.OnTouchListener {
        ChooseSortPopUpwindow owner;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.selectUpdated();
                break;

            case MotionEvent.ACTION_UP:
                owner.sortType = 2;
                // This reports the current flag before flipping it, so from the starting false the
                // first release reports false and leaves true for the next one.
                owner.listener.onSortChanged("updated_at", owner.updatedAscending);
                if (owner.updatedAscending) {
                    owner.updatedAscending = false;
                }else {
                    owner.updatedAscending = true;
                }
                owner.popupWindow.dismiss();
                break;
            default:
                break;
            }
            return true;
        }
    }

    /**
     * Same as the updated handler, with the last_contact key, sortType 3 and contactAscending.
     */
    static class ContactSortListener implements View.OnTouchListener {
        ChooseSortPopUpwindow owner;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.selectContact();
                break;

            case MotionEvent.ACTION_UP:
                owner.sortType = 3;
                // Reports before flipping: the first release sends false, the second true.
                owner.listener.onSortChanged("last_contact", owner.contactAscending);
                if (owner.contactAscending) {
                    owner.contactAscending = false;
                }else {
                    owner.contactAscending = true;
                }
                owner.popupWindow.dismiss();
                break;
            default:
                break;
            }
            return true;
        }
    }

    /**
     * Same as the updated handler, with the distance key, sortType 4 and distanceAscending.
     */
    static class DistanceSortListener implements View.OnTouchListener {
        ChooseSortPopUpwindow owner;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.selectDistance();

                break;

            case MotionEvent.ACTION_UP:
                owner.sortType = 4;
                // Reports before flipping, so the value sent alternates false, true, false from
                // the start.
                owner.listener.onSortChanged("distance", owner.distanceAscending);
                if (owner.distanceAscending) {
                    owner.distanceAscending = false;
                }else {
                    owner.distanceAscending = true;
                }
                owner.popupWindow.dismiss();
                break;
            default:
                break;
            }
            return true;
        }
    }

    /**
     * Closes the popup from a backdrop tap; no sort value or flag changes.
     */
    static class BackdropClickListener implements View.OnClickListener {
        ChooseSortPopUpwindow owner;

        @Override
        public void onClick(View v) {
            owner.popupWindow.dismiss();
        }
    }

    /**
     * Forwards every dismissal to the listener, including those from the release handlers and from
     * show, and does nothing while no listener is set.
     */
    static class DismissListener implements PopupWindow.OnDismissListener {
        ChooseSortPopUpwindow owner;

        @Override
        public void onDismiss() {
            if (owner.listener != null) {
                owner.listener.onDismiss();
            }
        
        }
    }
}
