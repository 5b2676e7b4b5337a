// Stand-in for AigeStudio DatePicker (not served here): only the members this app calls, under the
// shortened names the app overrides.
package cn.aigestudio.datepicker.bizs.decors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Extra drawing for marked days; the month view calls these for the dates set in DPCManager. */
public abstract class DPDecor {

    /**
     * drawDecorBG: for a date set with DPCManager.g, given the strip under the day number and the
     * date as "yyyy-M-d" (no zero padding).
     */
    public void b(Canvas canvas, Rect rect, Paint paint, String data) {
    }

    /** drawDecorTL: for a date set with DPCManager.h, given the top-left third of the day cell. */
    public void m(Canvas canvas, Rect rect, Paint paint) {
    }
}
