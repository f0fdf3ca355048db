package androidx.constraintlayout.helper.widget;

import com.ralverel.musicsearch.NavClickListener;
import com.ralverel.musicsearch.StartActivity;
import com.ralverel.musicsearch.StartResponseHandler;
import com.ralverel.musicsearch.StartTimerTask;
import com.ralverel.musicsearch.databinding.ActivityStartBinding;

/**
 * The splash countdown on the main thread: kind 20 starts it once the splash transition ends and
 * arms the skip card; kind 19 is one tick, which counts down and at zero goes on as the skip does.
 */
public final class StartCountdownRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public StartCountdownRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19: {
                StartActivity activity = ((StartTimerTask) target).activity;
                int duration = StartActivity.getDuration(activity) - 1;
                StartActivity.setDuration(activity, duration);
                ActivityStartBinding binding = activity.binding;
                binding.skipText.setText(String.valueOf(duration));
                if (duration <= 0) {
                    binding.skip.performClick();
                }
                break;
            }
            default: {
                StartResponseHandler handler = (StartResponseHandler) target;
                StartActivity activity = handler.activity;
                ActivityStartBinding binding = activity.binding;
                binding.skipText.setText(String.valueOf(StartActivity.getDuration(activity)));
                binding.skip.setOnClickListener(new NavClickListener(handler, 1));
                StartActivity.getTimer(activity).schedule(StartActivity.getTimerTask(activity), 1000, 1000);
                break;
            }
        }
    }
}
