// Stands in for the support library's android.support.v7.app.AppCompatActivity (com.android.support:appcompat-v7,
// left out of the build: it clashes with androidx), the base class of uCrop 2.2.0's UCropActivity, which
// UCrop.getIntent names. As Jetifier maps it, it is androidx's AppCompatActivity.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
