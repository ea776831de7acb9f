/*
 * Lists the open-source libraries used, each with a link, in a RecyclerView and shows a logo
 * picked by the device language. onCreate must set up the list before filling it, because
 * loadLicenses calls the adapter that setupRecyclerView creates.
 */
package kr.co.velvinix.truebotcontroller.view.license;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppUtils;
import app.common.BaseDialogActivity;

import java.util.ArrayList;
import java.util.List;

import kr.co.velvinix.truebotcontroller.R;
import kr.co.velvinix.truebotcontroller.model.dto.LicenseDTO;

public class LicenseActivity extends BaseDialogActivity {

	/**
	 * Stays null until setupRecyclerView runs; loadLicenses dereferences it, so that call must
	 * come after setup.
	 */
	private LicenseAdapter adapter = null;
	private List<LicenseDTO> licenses = new ArrayList<>();

	private void setCloseListener() {
		findViewById(R.id.iv_back).setOnClickListener(new LicenseCloseClickListener(this));
	}

	private void loadLicenses() {
		Log.d("[TRUETRUE TAG] ", "라이센스 등록 완료.");
		licenses.add(new LicenseDTO("Android-Scanner-Compat-Library", "https://github.com/NordicSemiconductor/Android-Scanner-Compat-Library/blob/master/LICENSE"));
		licenses.add(new LicenseDTO("glide", "https://github.com/bumptech/glide/blob/master/LICENSE"));
		licenses.add(new LicenseDTO("gson", "https://github.com/google/gson/blob/master/LICENSE"));
		licenses.add(new LicenseDTO("retrofit", "https://github.com/square/retrofit/blob/master/LICENSE.txt"));

		// The adapter keeps this same list object, so later changes to licenses show in the list
		// after a notify.
		adapter.setLicenses(licenses);
		adapter.notifyDataSetChanged();
	}

	private void setupRecyclerView() {
		RecyclerView recyclerView = findViewById(R.id.list_license);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new LicenseAdapter( this);
		recyclerView.setAdapter(adapter);
		// Always true right after construction here; the notify shows the empty list before any
		// data arrives.
		if( null != adapter)
			adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_license);
		final String lang;
		// Above API 23 the first entry of the locale list is read; older levels use the single
		// configuration locale.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
			lang = getResources().getConfiguration().getLocales().get(0).getLanguage();
		else
			lang = getResources().getConfiguration().locale.getLanguage();
		// Only the language code "ko" selects the Korean logo; every other language gets the
		// English one.
		AppUtils.loadImage(this, findViewById(R.id.img_logo_title), lang.equals("ko") ? R.drawable.logo_gate_ko : R.drawable.logo_gate_en);
		setCloseListener();
		setupRecyclerView();
		// Runs last because it relies on the adapter created by setupRecyclerView.
		loadLicenses();
	}
}
