/*
 * Reads and writes BottomAppBar's private insets state and runs its private relayout steps for the merged callback classes (app.util3.ChipDelegateHolder), which run BottomAppBar's own insets listener.
 */
package com.google.android.material.bottomappbar;

import android.animation.Animator;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class BottomAppBarAccess {
    private BottomAppBarAccess() {
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = BottomAppBar.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static boolean flag(BottomAppBar bar, String name) {
        try {
            return field(name).getBoolean(bar);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int inset(BottomAppBar bar, String name) {
        try {
            return field(name).getInt(bar);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setInset(BottomAppBar bar, String name, int value) {
        try {
            field(name).setInt(bar, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Animator animator(BottomAppBar bar, String name) {
        try {
            return (Animator) field(name).get(bar);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only a method with no parameters is found, so naming one that takes arguments fails with
     * IllegalStateException, like every other lookup here.
     */
    public static void run(BottomAppBar bar, String method) {
        try {
            Method m = BottomAppBar.class.getDeclaredMethod(method);
            m.setAccessible(true);
            m.invoke(bar);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
