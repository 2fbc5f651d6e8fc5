/*
 * ClickableSpan that carries a fixed value of type T and passes it, with the clicked view, to the
 * subclass's onValueClick on every tap.
 */
package lib.app.core.spans;

import android.support.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.view.View;

/** A clickable span that hands its value to onValueClick. */
public abstract class ValueClickableSpan<T> extends ClickableSpan {
    public final T value;

    public ValueClickableSpan(T value) {
        this.value = value;
    }

    public abstract void onValueClick(@NonNull View widget, T value);

    @Override
    public void onClick(@NonNull View widget) {
        onValueClick(widget, value);
    }
}
