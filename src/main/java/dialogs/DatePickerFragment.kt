package dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class DatePickerFragment : DialogFragment() {
    var listener: DatePickerDialog.OnDateSetListener? = null
    var year = 1990
    var month = 0
    var day = 1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        DatePickerDialog(requireContext(), listener, year, month, day)
}
