package ru.pelvonor.farmakopeika.presentation.main.flow;

import c1.a.a;

import d.c.u.c_2;

public final class ErrorLogger<T> implements c_2 {

    public static final ErrorLogger instance = new ErrorLogger<>();

    @Override
    public void j(Object value) {
        // value must be a Throwable; anything else makes this cast throw ClassCastException.
        Throwable throwable = (Throwable) value;
        a.d.c(throwable);
        throwable.printStackTrace();
    }
}
