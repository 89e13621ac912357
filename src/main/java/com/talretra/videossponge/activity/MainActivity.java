/*
 * Hosts every screen in one container, with a header (title, menu and search buttons) and a drawer
 * list. A fresh launch shows SplashFragment without the header, and showFragment brings the header
 * back and hides the drawer before each swap. The drawer's items come from AppSession, and login,
 * register and logout change AppSession.account through BloggerAPI.account. The loading dialog is
 * shared state: each showLoading must be followed by one hideLoading.
 */
package com.talretra.videossponge.activity;

import android.app.*;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import com.google.gson.JsonObject;
import com.talretra.videossponge.R;
import com.talretra.videossponge.api.*;
import com.talretra.videossponge.base.*;
import com.talretra.videossponge.bloggermodel.BloggerPostModel;
import com.talretra.videossponge.fragment.*;
import com.talretra.videossponge.listener.AccountDataListener;
import com.talretra.videossponge.service.AppSession;

/**
 * The drawer lists the account's two entries, then the categories; onSuccess rebuilds it.
 */
public class MainActivity extends Activity implements BaseMainActivityInterface, BaseLoginActivityInterface,
        APIResponseListener {

    private TextView tvTitle;
    private ListView lvDrawer;
    /**
     * Holds only the most recent dialog from showLoading; hideLoading dismisses whatever is stored
     * here, so a second showLoading before a hideLoading would leave the first dialog unreachable.
     */
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvTitle = findViewById(R.id.tvTitle);
        lvDrawer = findViewById(R.id.lvDrawer);
        findViewById(R.id.btnMenu).setOnClickListener(v -> toggleDrawer());
        findViewById(R.id.btnHeaderSearch).setOnClickListener(v -> showFragment(new SearchFragment(), true));
        // Positions 0 and 1 are the account entries and 2 upward are categories. Signed in,
        // position 0 (the name) does nothing and 1 logs out. Signed out, 0 opens login and 1 opens
        // register. The method reference this::onSuccess serves as the AccountDataListener, so the
        // drawer is rebuilt once the account arrives.
        lvDrawer.setOnItemClickListener((parent, view, position, id) -> {
            if (position > 1) {
                ListVideoFragment fragment = new ListVideoFragment();
                fragment.categoryName = (String) parent.getItemAtPosition(position);
                showFragment(fragment, true);
            } else if (AppSession.getInstance().account != null) {
                if (position == 1) {
                    // Passing this means a successful logout rebuilds the drawer through
                    // onSuccess, and a failure toasts through onError.
                    logout(this);
                }
            } else if (position == 0) {
                openLogin(this::onSuccess);
            } else {
                openRegister(this::onSuccess);
            }
        });
        // After a recreation the FragmentManager restores the previous fragment itself; adding the
        // splash again would restart its fetches.
        if (savedInstanceState == null) {
            setVisibleToolbar(false);
            getFragmentManager().beginTransaction().replace(R.id.container, new SplashFragment()).commit();
        }
    }

    /**
     * With addToBackStack false, every back-stack entry is popped first, so the new fragment
     * becomes the bottom screen. Back then leaves the activity instead of returning to an earlier
     * screen; the splash uses this to open Home.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        setVisibleToolbar(true);
        setVisible(R.id.lvDrawer, false);
        if (!addToBackStack) {
            clearBackStackFragment();
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
        (addToBackStack ? transaction.addToBackStack(null) : transaction).commit();
    }

    @Override
    public void toggleDrawer() {
        // Rebuilds the items from the session before each toggle, so an account change or a late
        // category list shows up the next time the drawer opens.
        onSuccess(null);
        setVisible(R.id.lvDrawer, !lvDrawer.isShown());
    }

    @Override
    public void onSuccess(Object results) {
        JsonObject account = AppSession.getInstance().account;
        ArrayAdapter<String> items = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        // A stored account must carry a "name" member, or this line fails.
        items.add(account == null ? getString(R.string.login) : account.get("name").getAsString());
        items.add(getString(account == null ? R.string.register : R.string.logout));
        // Categories follow the two fixed entries, so category i sits at position i + 2. For
        // example, the item at index 3 sits at position 5.
        items.addAll(AppSession.getInstance().listCategory);
        lvDrawer.setAdapter(items);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void updateHeaderTitle(String title) {
        tvTitle.setText(title);
    }

    private void setVisible(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibleToolbar(boolean showToolbar) {
        setVisible(R.id.header, showToolbar);
    }

    @Override
    public void setVisibleHeaderMenu(boolean visibleDrawer) {
        setVisible(R.id.btnMenu, visibleDrawer);
    }

    @Override
    public void setVisibleHeaderSearch(boolean visibleSearch) {
        setVisible(R.id.btnHeaderSearch, visibleSearch);
    }

    @Override
    public void showLoading(String msg) {
        loading = ProgressDialog.show(this, null, msg);
    }

    @Override
    public void hideLoading() {
        loading.dismiss();
    }

    @Override
    public void clearBackStackFragment() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the stack.
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void downloadVideo(BloggerPostModel post) {
        // DownloadManager fetches the post's video URL in the background and shows the post title
        // in its notification.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(post.getVideoUrl()));
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request.setTitle(post.getTitle()));
    }

    @Override
    public void hideKeyBoard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void openLogin(AccountDataListener accountDataListener) {
        openForm(false, accountDataListener);
    }

    @Override
    public void openRegister(AccountDataListener accountDataListener) {
        openForm(true, accountDataListener);
    }

    private void openForm(boolean register, AccountDataListener accountDataListener) {
        // The header title is saved before the form overwrites it, and the dismiss listener puts
        // it back.
        CharSequence title = tvTitle.getText();
        updateHeaderTitle(getString(register ? R.string.register : R.string.login));
        Dialog form = new Dialog(this);
        form.setContentView(R.layout.dialog_login);
        form.setOnDismissListener(dialog -> tvTitle.setText(title));
        TextView edtName = form.findViewById(R.id.edtName);
        // The name field is shown only for register, but its text is sent for every action. While
        // hidden it is empty unless it was set.
        edtName.setVisibility(register ? View.VISIBLE : View.GONE);
        form.findViewById(R.id.btnSend).setOnClickListener(v -> {
            hideKeyBoard();
            showLoading(getString(R.string.loading));
            // The fields are read at tap time. The form is dismissed only on success, so after a
            // refusal it stays open for another try.
            new BloggerAPI(this).account(register ? "register" : "login", new APIResponseListener() {
                @Override
                public void onSuccess(Object results) {
                    hideLoading();
                    form.dismiss();
                    // The account is stored before the listener runs, so a listener that rebuilds
                    // the drawer sees the new name.
                    AppSession.getInstance().account = (JsonObject) results;
                    accountDataListener.onAccountData((JsonObject) results);
                }

                @Override
                public void onError(String message) {
                    hideLoading();
                    // The qualifier is needed because a bare onError here would call this
                    // anonymous listener's own method.
                    MainActivity.this.onError(message);
                }
            }, ((TextView) form.findViewById(R.id.edtEmail)).getText().toString(),
                    ((TextView) form.findViewById(R.id.edtPassword)).getText().toString(), edtName.getText().toString());
        });
        form.show();
    }

    @Override
    public void logout(APIResponseListener apiResponseListener) {
        showLoading(getString(R.string.loading));
        // The email is read before the request goes out; logout sends only the email, with null
        // password and name.
        String email = AppSession.getInstance().account.get("email").getAsString();
        new BloggerAPI(this).account("logout", new APIResponseListener() {
            @Override
            public void onSuccess(Object results) {
                hideLoading();
                // The account is cleared only on success; after a failure the user stays signed
                // in.
                AppSession.getInstance().account = null;
                apiResponseListener.onSuccess(results);
            }

            @Override
            public void onError(String message) {
                hideLoading();
                apiResponseListener.onError(message);
            }
        }, email, null, null);
    }
}
