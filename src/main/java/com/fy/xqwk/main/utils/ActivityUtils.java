/*
 * Both methods batch their adds into one transaction and commit it, so the fragments appear
 * together once the manager runs it.
 */
package com.fy.xqwk.main.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Adds fragments to their containers; a fragment already added is left where it is.
 */
public class ActivityUtils {

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adding an already added fragment would throw, so the check skips it.
        if (!fragment.isAdded()) {
            transaction.add(frameId, fragment);
        }
        transaction.commit();
    }

    /**
     * fragments.get(i) goes into the container frameIds.get(i).
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, List<Fragment> fragments, List<Integer> frameIds) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // frameIds needs at least as many entries as fragments, or get throws
        // IndexOutOfBoundsException; extra ids are ignored.
        for (int i = 0; i < fragments.size(); i++) {
            if (!fragments.get(i).isAdded()) {
                transaction.add(frameIds.get(i), fragments.get(i));
            }
        }
        transaction.commit();
    }
}
