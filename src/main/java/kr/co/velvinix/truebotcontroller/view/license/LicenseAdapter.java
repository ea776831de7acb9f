/*
 * Adapts a list of license entries to rows showing the name and an underlined link text, with a
 * click on the row opening the link. The list is replaced by reference through setLicenses, which
 * does not notify, so the caller must call notifyDataSetChanged itself. Devices whose model name
 * contains "HL106" get the link text without underline and with links not clickable.
 */
package kr.co.velvinix.truebotcontroller.view.license;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.co.velvinix.truebotcontroller.R;
import kr.co.velvinix.truebotcontroller.model.dto.LicenseDTO;

public class LicenseAdapter extends RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder> {
	Context context = null;
	private List<LicenseDTO> licenses = new ArrayList<>();

	public LicenseAdapter( Context context) {
		this.context = context;
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows instead of throwing.
		return licenses == null ? 0 : licenses.size();
	}

	public void setLicenses( List<LicenseDTO> licenses) {
		// Stores the caller's list itself, not a copy, and triggers no redraw.
		this.licenses = licenses;
	}

	@Override
	public void onBindViewHolder(LicenseViewHolder holder, int position) {
		if( null == holder || null == licenses)
			return;

		// The position comes from RecyclerView and is within 0 to getItemCount minus 1, so get
		// does not go out of range.
		final LicenseDTO dto = licenses.get(position);
		holder.licenseName.setText(dto.licenseName);
		SpannableString spannableString = new SpannableString(dto.licenseURL);
		// Only devices whose model name lacks "HL106" get the underline; on those models the text
		// stays plain.
		if(!Build.MODEL.contains("HL106")) {
			UnderlineSpan underlineSpan = new UnderlineSpan();
			spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);
		}
		holder.licenseAddress.setText(spannableString);

		if(Build.MODEL.contains("HL106")) {
			holder.licenseAddress.setLinksClickable(false);
		}

		// A new listener is made on each bind so the row opens the entry now bound, even when the
		// holder is reused.
		holder.layoutCell.setOnClickListener(new LicenseLinkClickListener(this, dto));
	}

	@Override
	public LicenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Without a context no layout can be inflated, so null is returned.
		if( null == context)
			return null;
		View view = LayoutInflater.from(context).inflate(R.layout.cell_license, parent, false);
		return new LicenseViewHolder(view);
	}

	/**
	 * Caches the row container, name view and link view found once by id so each bind skips the
	 * lookup.
	 */
	class LicenseViewHolder extends RecyclerView.ViewHolder {
		LinearLayout layoutCell;
		TextView licenseName;
		TextView licenseAddress;

		public LicenseViewHolder(View itemView) {
			super(itemView);
			layoutCell = itemView.findViewById(R.id.layout_cell);
			licenseName = itemView.findViewById(R.id.txt_license);
			licenseAddress = itemView.findViewById(R.id.txt_license_address);
		}
	}
}
