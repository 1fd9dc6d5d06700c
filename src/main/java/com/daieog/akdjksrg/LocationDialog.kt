/*
 * A dialog fragment that inflates its own layout and wires its two text buttons: each tap reports
 * confirm or cancel to the registered listener, if one is set, and then dismisses the dialog. The
 * listener lives only in a field the host sets, so it is not restored if the fragment is
 * recreated, and the buttons then only close the dialog.
 */
package com.daieog.akdjksrg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sytanor.mappilot.cmssdht.R

/**
 * Tells that location is off; confirm and cancel call the listener and close.
 */
class LocationDialog : DialogFragment() {
    private var listener: OnLocationDialogClickListener? = null

    fun setOnLocationDialogClickListener(listener: OnLocationDialogClickListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tqsw_rmvx, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.hwzc_yebk).setOnClickListener {
            listener?.onLocationDialogConfirm()
            dismiss()
        }
        view.findViewById<TextView>(R.id.ojsl).setOnClickListener {
            listener?.onLocationDialogCancel()
            dismiss()
        }
    }

    interface OnLocationDialogClickListener {
        fun onLocationDialogConfirm()

        fun onLocationDialogCancel()
    }
}
