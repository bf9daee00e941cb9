/*
 * Stateless static UI helpers: a centred result toast, a check of which activity is in front, a
 * lookup of capture-type icons, dp-to-pixel conversion and a timestamp with milliseconds. No
 * method depends on another's state.
 */
package com.valsadex.bkCamera.uirelated.other.valsadexUtil;

import android.app.ActivityManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.valsadex.bkCamera.R;
import com.valsadex.bkCamera.databinding.ValsadexToastBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UtilTools {

    /**
     * Result toast: layout valsadex_toast with the ok or the error icon.
     */
    public static void showResultToast(Context context, boolean isSuccess) {
        // Inflated with no parent; the toast takes the view.
        ValsadexToastBinding binding = ValsadexToastBinding.inflate(LayoutInflater.from(context));
        binding.toastIcon.setImageResource(isSuccess ? R.drawable.ic_toast_ok : R.drawable.ic_toast_error);
        Toast toast = new Toast(context);
        toast.setView(binding.getRoot());
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centred with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Both orientation variants show the same centred toast.
     */
    public static void showResultToastForPortrait(Context context, boolean isSuccess) {
        showResultToast(context, isSuccess);
    }

    public static void showResultToastForLand(Context context, boolean isSuccess) {
        showResultToast(context, isSuccess);
    }

    /**
     * True when the activity named className is the resumed one. An activity asking about itself
     * is answered from its own lifecycle, any other case from the top of the running task.
     */
    public static boolean checkActivityIsOnTop(Context context, String className) {
        // When the context is the named activity itself, it counts as on top only while RESUMED; a
        // paused activity asking about itself gets false.
        if (context instanceof LifecycleOwner && context.getClass().getName().equals(className)) {
            return ((LifecycleOwner) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most one task, the front one, is requested.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // A null or empty list, or a task without topActivity, gives false.
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && className.equals(tasks.get(0).topActivity.getClassName());
    }

    /**
     * Icon of capture type 1 (level), 2 (focus) or 3 (mirror), selected or not, portrait or land;
     * isCn picks the Chinese art (_cn), otherwise the English art (_en).
     */
    public static int getModelImgResourecId(int type, boolean isSelect, boolean isLand, boolean isCn) {
        // unselect, select, unselect_land, select_land
        int[] ids;
        if (type == 1) {
            ids = isCn ? new int[]{R.drawable.ic_level_model_unselect_cn, R.drawable.ic_level_model_select_cn,
                    R.drawable.ic_level_model_unselect_land_cn, R.drawable.ic_level_model_select_land_cn}
                    : new int[]{R.drawable.ic_level_model_unselect_en, R.drawable.ic_level_model_select_en,
                    R.drawable.ic_level_model_unselect_land_en, R.drawable.ic_level_model_select_land_en};
        } else if (type == 2) {
            ids = isCn ? new int[]{R.drawable.ic_focus_model_unselect_cn, R.drawable.ic_focus_model_select_cn,
                    R.drawable.ic_focus_model_unselect_land_cn, R.drawable.ic_focus_model_select_land_cn}
                    : new int[]{R.drawable.ic_focus_model_unselect_en, R.drawable.ic_focus_model_select_en,
                    R.drawable.ic_focus_model_unselect_land_en, R.drawable.ic_focus_model_select_land_en};
        } else {
            // Any type other than 1 and 2, such as 0 or 4, gets the mirror icons.
            ids = isCn ? new int[]{R.drawable.ic_mirror_model_unselect_cn, R.drawable.ic_mirror_model_select_cn,
                    R.drawable.ic_mirror_model_unselect_land_cn, R.drawable.ic_mirror_model_select_land_cn}
                    : new int[]{R.drawable.ic_mirror_model_unselect_en, R.drawable.ic_mirror_model_select_en,
                    R.drawable.ic_mirror_model_unselect_land_en, R.drawable.ic_mirror_model_select_land_en};
        }
        // Land adds 2 and selected adds 1; type 2, selected, land, not Chinese gives ids[3],
        // ic_focus_model_select_land_en.
        return ids[(isLand ? 2 : 0) + (isSelect ? 1 : 0)];
    }

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds positive values: 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28.0, so 28; for negative dp the cast truncates toward zero.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Date and time with milliseconds, e.g. "2024-05-01 13:45:12:345".
     */
    public static String getMsecTimeFromLong(long time) {
        // SimpleDateFormat is not thread-safe, so each call builds its own; milliseconds follow
        // the seconds after a colon.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault()).format(new Date(time));
    }
}
