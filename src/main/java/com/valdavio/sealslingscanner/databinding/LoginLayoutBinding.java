/*
 * Gives typed access to the sixteen views of the login layout, among them email, name, phone and
 * two password fields, three buttons and several text views. inflate builds the layout detached,
 * optionally adds it to parent, and passes its root to bind. bind looks up fifteen children by id
 * in a fixed order, nesting one check per view, and builds the binding only when every one is
 * found; the root itself is cast to ConstraintLayout. The first missing child stops the search,
 * and its resource name goes into a NullPointerException.
 */
package com.valdavio.sealslingscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdavio.sealslingscanner.R;

/**
 * Holds only references; it creates no views itself and keeps no state beyond these final fields.
 */
public final class LoginLayoutBinding implements ViewBinding {
    public final Button btnForgot;
    public final Button btnLogin;
    public final Button btnRegister;
    public final EditText etEmail;
    public final EditText etFirstname;
    public final EditText etLastname;
    public final EditText etPassword;
    public final EditText etPassword2;
    public final EditText etPhone;
    public final ImageView imageView;
    /**
     * Despite its name, this field is a ConstraintLayout, and bind depends on the layout keeping
     * that type.
     */
    public final ConstraintLayout linearLayout;
    public final LinearLayout llMainLayout;
    public final TextView loginheader;
    /**
     * The inflated root, returned by getRoot and never looked up by id.
     */
    private final ConstraintLayout rootView;
    public final TextView textStatus;
    public final TextView txtVersion;

    /**
     * Arguments are positional and many share a type. etPassword receives the et_password view
     * and etPassword2 the et_password2 view, so swapping them, or any two EditTexts, would still
     * compile.
     */
    private LoginLayoutBinding(ConstraintLayout rootView, Button btnForgot, Button btnLogin, Button btnRegister, EditText etEmail, EditText etFirstname, EditText etLastname, EditText etPassword, EditText etPassword2, EditText etPhone, ImageView imageView, ConstraintLayout linearLayout, LinearLayout llMainLayout, TextView loginheader, TextView textStatus, TextView txtVersion) {
        this.rootView = rootView;
        this.btnForgot = btnForgot;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.etEmail = etEmail;
        this.etFirstname = etFirstname;
        this.etLastname = etLastname;
        this.etPassword = etPassword;
        this.etPassword2 = etPassword2;
        this.etPhone = etPhone;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.llMainLayout = llMainLayout;
        this.loginheader = loginheader;
        this.textStatus = textStatus;
        this.txtVersion = txtVersion;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LoginLayoutBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so layout_ attributes on the root are not turned into layout
        // params until it is added somewhere.
        return inflate(inflater, null, false);
    }

    public static LoginLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false builds the root's layout params from parent; a true
        // attachToParent with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.login_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginLayoutBinding bind(View rootView) {
        // Holds the id to report; it starts at btn_forgot because a missing first button jumps
        // straight to the throw without reaching any else branch.
        int id = R.id.btn_forgot;
        // Every lookup below assigns to its declared view class, so a view whose id matches but
        // whose class differs fails with a ClassCastException rather than the missing-view
        // message.
        Button btnForgot = ViewBindings.findChildViewById(rootView, R.id.btn_forgot);
        if (btnForgot != null) {
            Button btnLogin = ViewBindings.findChildViewById(rootView, R.id.btn_login);
            if (btnLogin != null) {
                Button btnRegister = ViewBindings.findChildViewById(rootView, R.id.btn_register);
                if (btnRegister != null) {
                    EditText etEmail = ViewBindings.findChildViewById(rootView, R.id.et_email);
                    if (etEmail != null) {
                        EditText etFirstname = ViewBindings.findChildViewById(rootView, R.id.et_firstname);
                        if (etFirstname != null) {
                            EditText etLastname = ViewBindings.findChildViewById(rootView, R.id.et_lastname);
                            if (etLastname != null) {
                                EditText etPassword = ViewBindings.findChildViewById(rootView, R.id.et_password);
                                if (etPassword != null) {
                                    // et_password2 is only checked after et_password is found, so
                                    // when both are absent the error names et_password.
                                    EditText etPassword2 = ViewBindings.findChildViewById(rootView, R.id.et_password2);
                                    if (etPassword2 != null) {
                                        EditText etPhone = ViewBindings.findChildViewById(rootView, R.id.et_phone);
                                        if (etPhone != null) {
                                            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
                                            if (imageView != null) {
                                                ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
                                                if (linearLayout != null) {
                                                    // ll_main_layout is bound as a LinearLayout,
                                                    // distinct from the ConstraintLayout read for
                                                    // linearLayout just above.
                                                    LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, R.id.ll_main_layout);
                                                    if (llMainLayout != null) {
                                                        TextView loginheader = ViewBindings.findChildViewById(rootView, R.id.loginheader);
                                                        if (loginheader != null) {
                                                            TextView textStatus = ViewBindings.findChildViewById(rootView, R.id.textStatus);
                                                            if (textStatus != null) {
                                                                // txtVersion is the last lookup, so its absence is
                                                                // reported only when all fourteen other children
                                                                // exist.
                                                                TextView txtVersion = ViewBindings.findChildViewById(rootView, R.id.txtVersion);
                                                                if (txtVersion != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null; the root cast happens only here, so a
                                                                    // root of the wrong class is noticed after every
                                                                    // child was found.
                                                                    return new LoginLayoutBinding((ConstraintLayout) rootView, btnForgot, btnLogin, btnRegister, etEmail, etFirstname, etLastname, etPassword, etPassword2, etPhone, imageView, linearLayout, llMainLayout, loginheader, textStatus, txtVersion);
                                                                }
                                                                id = R.id.txtVersion;
                                                            } else {
                                                                // Each else branch records the id of the lookup that
                                                                // failed at that depth; for example, if textStatus
                                                                // is missing, id becomes R.id.textStatus and the
                                                                // message names that view, while txtVersion is never
                                                                // looked up.
                                                                id = R.id.textStatus;
                                                            }
                                                        } else {
                                                            id = R.id.loginheader;
                                                        }
                                                    } else {
                                                        id = R.id.ll_main_layout;
                                                    }
                                                } else {
                                                    id = R.id.linearLayout;
                                                }
                                            } else {
                                                id = R.id.imageView;
                                            }
                                        } else {
                                            id = R.id.et_phone;
                                        }
                                    } else {
                                        id = R.id.et_password2;
                                    }
                                } else {
                                    id = R.id.et_password;
                                }
                            } else {
                                id = R.id.et_lastname;
                            }
                        } else {
                            id = R.id.et_firstname;
                        }
                    } else {
                        id = R.id.et_email;
                    }
                } else {
                    id = R.id.btn_register;
                }
            } else {
                id = R.id.btn_login;
            }
        }
        // getResourceName resolves the recorded id to its full package:id/name form, so the
        // message names the view as written in the layout resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
