/*
 * An immutable pair made only through of or empty; equals is not overridden, so two pairs holding
 * the same values are still different objects.
 */
package ca.jalvabex.android.widgets.selectcountry.service;

/**
 * Two values handed on together; empty() holds two nulls.
 */
public final class BothValue<A, B> {
    private final A value1;
    private final B value2;

    private BothValue(A value1, B value2) {
        this.value1 = value1;
        this.value2 = value2;
    }

    public static <A, B> BothValue<A, B> of(A value1, B value2) {
        return new BothValue<>(value1, value2);
    }

    public static <A, B> BothValue<A, B> empty() {
        return new BothValue<>(null, null);
    }

    public A getValue1() {
        return value1;
    }

    public B getValue2() {
        return value2;
    }
}
