package tv.galterio.utils.pickers

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import tv.galterio.utils.listener.PickerDialogListener

/**
 * A simple dialog fragment Date picker
 */
class DatePicker : DialogFragment(), DatePickerDialog.OnDateSetListener {
    /**
     * Cleared in onDetach, so a date picked after detaching is dropped.
     */
    private var mListener: PickerDialogListener<String?>? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current date as the default date in the picker
        val c = Calendar.getInstance()
        // Calendar.MONTH is zero-based: January is 0.
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]

        // Create a new instance of DatePickerDialog and return it
        val pickerDialog = DatePickerDialog(requireActivity(), this, year, month, day)
        // The earliest selectable date is tomorrow
        c.add(Calendar.DAY_OF_YEAR, 1)
        // Picking today or earlier is blocked; tomorrow is the first selectable day.
        pickerDialog.datePicker.minDate = c.timeInMillis
        return pickerDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A null parentFragment casts to null, so the host activity is used instead; a host that
        // doesn't implement the listener throws ClassCastException.
        mListener = parentFragment as PickerDialogListener<String?>?
        if (mListener == null) {
            mListener = context as PickerDialogListener<String?>
        }
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    override fun onDateSet(view: android.widget.DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, 1)
        val currentYear = cal[Calendar.YEAR]
        val currentMonth = cal[Calendar.MONTH]
        val currentDay = cal[Calendar.DAY_OF_MONTH]
        // True only when the picked year, month and day equal tomorrow's.
        val todaySelected = year == currentYear && month == currentMonth && dayOfMonth == currentDay
        cal[year, month] = dayOfMonth
        // Builds yyyy-MM-dd from the zero-based month: month 8 gives "09", month 9 gives "10", day
        // 7 gives "07".
        val dateFormat = StringBuilder().append(year).append("-")
                .append(if (month < 9) "0" + (month + 1) else month + 1).append("-")
                .append(if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth).toString()
        if (mListener != null) {
            mListener!!.onItemSelected(7, dateFormat, todaySelected)
        }
    }
}
