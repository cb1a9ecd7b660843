package ru.wb.go.core.ui.auth.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Digit pad for phone and SMS code entry: 1-9 in three rows, then 0 and erase. Every press is
 * posted to {@link #getObservableListener()}; a long press on erase posts BUTTON_DELETE_LONG.
 */
public class KeyboardNumericView extends LinearLayout {

    /**
     * The digits come first, so a digit key's ordinal is its value.
     */
    public enum ButtonAction {
        BUTTON_0, BUTTON_1, BUTTON_2, BUTTON_3, BUTTON_4,
        BUTTON_5, BUTTON_6, BUTTON_7, BUTTON_8, BUTTON_9,
        BUTTON_DELETE, BUTTON_DELETE_LONG
    }

    private static final int[][] ROWS = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}, {-1, 0, -2}};
    private static final int KEY_EMPTY = -1;
    private static final int KEY_DELETE = -2;
    private static final float INACTIVE_ALPHA = 0.3f;

    private final MutableLiveData<ButtonAction> observableListener = new MutableLiveData<>();
    private final List<KeyboardButtonView> digitKeys = new ArrayList<>();
    private KeyboardButtonView deleteKey;
    private boolean isLocked = false;

    public KeyboardNumericView(@NonNull Context context) {
        this(context, null);
    }

    public KeyboardNumericView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardNumericView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        for (int[] row : ROWS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int key : row) {
                line.addView(createKey(context, key), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        inactive();
    }

    private View createKey(Context context, int key) {
        if (key == KEY_EMPTY) {
            return new View(context);
        }
        KeyboardButtonView button = new KeyboardButtonView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f);
        button.setMinHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 56f, getResources().getDisplayMetrics()));
        if (key == KEY_DELETE) {
            button.setText("⌫");
            button.setOnClickListener(v -> emit(ButtonAction.BUTTON_DELETE));
            button.setOnLongClickListener(v -> {
                emit(ButtonAction.BUTTON_DELETE_LONG);
                return true;
            });
            deleteKey = button;
        } else {
            button.setText(String.valueOf(key));
            button.setOnClickListener(v -> emit(ButtonAction.values()[key]));
            digitKeys.add(button);
        }
        return button;
    }

    private void emit(ButtonAction action) {
        if (!isLocked) {
            observableListener.setValue(action);
        }
    }

    @NonNull
    public LiveData<ButtonAction> getObservableListener() {
        return observableListener;
    }

    /** Erase is shown as usable: there is something to delete. */
    public void active() {
        deleteKey.setEnabled(true);
        deleteKey.setAlpha(1f);
    }

    /** Erase is dimmed: nothing has been typed. */
    public void inactive() {
        deleteKey.setEnabled(false);
        deleteKey.setAlpha(INACTIVE_ALPHA);
    }

    /** Presses are ignored until {@link #unlock()}, e.g. while a code is being checked. */
    public void lock() {
        isLocked = true;
        for (KeyboardButtonView key : digitKeys) {
            key.setEnabled(false);
        }
    }

    public void unlock() {
        isLocked = false;
        for (KeyboardButtonView key : digitKeys) {
            key.setEnabled(true);
        }
    }

    /** Empties what the listener has built from the presses, as a long erase does. */
    public void clear() {
        emit(ButtonAction.BUTTON_DELETE_LONG);
    }
}
