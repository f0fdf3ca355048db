package me.wcy.lrcview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the LrcView library (me.wcy.lrcview), which no registry here serves: a TextView
 * that parses LRC text ("[mm:ss.xx]line" per line) and shows the line sung at the given time.
 */
public class LrcView extends TextView {
    private static final Pattern LINE = Pattern.compile("((?:\\[\\d+:\\d+(?:[.:]\\d+)?\\])+)(.*)");
    private static final Pattern STAMP = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

    private final List<Long> times = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();

    public LrcView(Context context) {
        super(context);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the lyrics with the given LRC text and shows its first line. */
    public void loadLrc(String lrcText) {
        times.clear();
        lines.clear();
        if (lrcText != null) {
            for (String row : lrcText.split("\\r?\\n")) {
                Matcher line = LINE.matcher(row.trim());
                if (!line.matches()) {
                    continue;
                }
                Matcher stamp = STAMP.matcher(line.group(1));
                while (stamp.find()) {
                    String fraction = stamp.group(3) == null ? "0" : stamp.group(3);
                    long millis = Long.parseLong(stamp.group(1)) * 60000 + Long.parseLong(stamp.group(2)) * 1000
                            + (long) (Double.parseDouble("0." + fraction) * 1000);
                    int at = 0;
                    while (at < times.size() && times.get(at) <= millis) {
                        at++;
                    }
                    times.add(at, millis);
                    lines.add(at, line.group(2).trim());
                }
            }
        }
        setText(lines.isEmpty() ? "" : lines.get(0));
    }

    /** Shows the last line whose time is not after time (milliseconds). */
    public void updateTime(long time) {
        int at = 0;
        while (at + 1 < times.size() && times.get(at + 1) <= time) {
            at++;
        }
        setText(lines.isEmpty() ? "" : lines.get(at));
    }
}
