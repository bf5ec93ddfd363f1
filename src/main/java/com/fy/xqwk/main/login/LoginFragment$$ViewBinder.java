/*
 * Binds the phone input and the sign-in button from the login layout into LoginFragment's fields,
 * and sets both back to null on unbind.
 */
package com.fy.xqwk.main.login;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its field description if its id is missing, so a layout
    // that lacks either view cannot be bound.
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.phone_sign_in_button, "field 'phoneSignInButton'");
    target.phoneSignInButton = finder.castView(view, R.id.phone_sign_in_button, "field 'phoneSignInButton'");
  }

  @Override
  public void unbind(T target) {
    // Reached from LoginFragment.onDestroyView through ButterKnife.unbind, so the fragment keeps
    // no views after they are destroyed.
    target.phone = null;
    target.phoneSignInButton = null;
  }
}
