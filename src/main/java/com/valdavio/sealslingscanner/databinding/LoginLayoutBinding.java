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
 * Binding for login_layout, with fifteen child views, all required. These include names, phone,
 * email and two password fields. Removing any of them from the layout makes bind throw instead of
 * leaving a null field.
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
     * Despite its name, this field is a ConstraintLayout, and the cast in bind depends on the
     * layout keeping that type.
     */
    public final ConstraintLayout linearLayout;
    public final LinearLayout llMainLayout;
    public final TextView loginheader;
    /**
     * rootView and linearLayout are both ConstraintLayouts but are different views. rootView is
     * the top element, while linearLayout is found among the root's children by its id.
     */
    private final ConstraintLayout rootView;
    public final TextView textStatus;
    public final TextView txtVersion;

    /**
     * Arguments are positional and many share a type. etPassword22 receives the et_password2 view
     * and etPassword2 the et_password view, so swapping them, or any two EditTexts, would still
     * compile.
     */
    private LoginLayoutBinding(ConstraintLayout rootView2, Button btnForgot2, Button btnLogin2, Button btnRegister2, EditText etEmail2, EditText etFirstname2, EditText etLastname2, EditText etPassword2, EditText etPassword22, EditText etPhone2, ImageView imageView2, ConstraintLayout linearLayout2, LinearLayout llMainLayout2, TextView loginheader2, TextView textStatus2, TextView txtVersion2) {
        this.rootView = rootView2;
        this.btnForgot = btnForgot2;
        this.btnLogin = btnLogin2;
        this.btnRegister = btnRegister2;
        this.etEmail = etEmail2;
        this.etFirstname = etFirstname2;
        this.etLastname = etLastname2;
        this.etPassword = etPassword2;
        this.etPassword2 = etPassword22;
        this.etPhone = etPhone2;
        this.imageView = imageView2;
        this.linearLayout = linearLayout2;
        this.llMainLayout = llMainLayout2;
        this.loginheader = loginheader2;
        this.textStatus = textStatus2;
        this.txtVersion = txtVersion2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LoginLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached and its root is added afterwards, so bind always gets the
     * layout's own root. parent must be non-null when attachToParent is true.
     */
    public static LoginLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginLayoutBinding bind(View rootView2) {
        // id walks the lookup order from btn_forgot to txtVersion, and each else branch records
        // which lookup returned null. Only the first missing view is reported, so after it is
        // restored the next one may surface.
        int id = R.id.btn_forgot;
        Button btnForgot2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.btn_forgot);
        if (btnForgot2 != null) {
            Button btnLogin2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.btn_login);
            if (btnLogin2 != null) {
                Button btnRegister2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.btn_register);
                if (btnRegister2 != null) {
                    EditText etEmail2 = (EditText) ViewBindings.findChildViewById(rootView2, R.id.et_email);
                    if (etEmail2 != null) {
                        EditText etFirstname2 = (EditText) ViewBindings.findChildViewById(rootView2, R.id.et_firstname);
                        if (etFirstname2 != null) {
                            EditText etLastname2 = (EditText) ViewBindings.findChildViewById(rootView2, R.id.et_lastname);
                            if (etLastname2 != null) {
                                EditText etPassword2 = (EditText) ViewBindings.findChildViewById(rootView2, R.id.et_password);
                                if (etPassword2 != null) {
                                    EditText etPassword22 = (EditText) ViewBindings.findChildViewById(rootView2, R.id.et_password2);
                                    if (etPassword22 != null) {
                                        EditText etPhone2 = (EditText) ViewBindings.findChildViewById(rootView2, R.id.et_phone);
                                        if (etPhone2 != null) {
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.imageView);
                                            if (imageView2 != null) {
                                                ConstraintLayout linearLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, R.id.linearLayout);
                                                if (linearLayout2 != null) {
                                                    LinearLayout llMainLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.ll_main_layout);
                                                    if (llMainLayout2 != null) {
                                                        TextView loginheader2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.loginheader);
                                                        if (loginheader2 != null) {
                                                            TextView textStatus2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.textStatus);
                                                            if (textStatus2 != null) {
                                                                TextView txtVersion2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.txtVersion);
                                                                if (txtVersion2 != null) {
                                                                    // The cast assumes the layout's top element is a
                                                                    // ConstraintLayout.
                                                                    return new LoginLayoutBinding((ConstraintLayout) rootView2, btnForgot2, btnLogin2, btnRegister2, etEmail2, etFirstname2, etLastname2, etPassword2, etPassword22, etPhone2, imageView2, linearLayout2, llMainLayout2, loginheader2, textStatus2, txtVersion2);
                                                                }
                                                                id = R.id.txtVersion;
                                                            } else {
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
        // getResourceName turns the recorded id into its full resource name, so the failure
        // message says which view is missing rather than showing a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
