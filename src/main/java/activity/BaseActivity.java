package activity;

import android.Manifest;
import android.app.ActionBar;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The app's start: hosts the navigation graph and asks for the location permission.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(it.fenletec.censimento.R.layout.activity_main);
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    public ActionBar getBar() {
        return getActionBar();
    }
}
