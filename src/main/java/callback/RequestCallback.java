package callback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Base of every request callback: parse runs on OkHttp's thread, then onSuccess or onFailure runs
 * on the main thread, where the subclasses touch views.
 */
public abstract class RequestCallback implements Callback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract Object parse(Response response) throws IOException;

    public abstract void onSuccess(int code, Object data);

    public abstract void onFailure();

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        MAIN.post(this::onFailure);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            Object data = parse(response);
            int code = response.code();
            MAIN.post(() -> onSuccess(code, data));
        } catch (Exception e) {
            e.printStackTrace();
            MAIN.post(this::onFailure);
        } finally {
            response.close();
        }
    }
}
