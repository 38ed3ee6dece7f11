package calendar

import android.content.Context
import app.ui.res.CalendarManager
import com.bravalia.hindicalender.calendar.CalendarDayBean
import com.bravalia.hindicalender.emoji.EmojiBean
import java.util.Calendar

class CalendarGridProvider(private val context: Context) {

    private val emojis = ArrayList<EmojiBean>()
    private var calendar = Calendar.getInstance()
    private var calendarDays = ArrayList<CalendarDayBean>()

     /**
      * The grid comes from the shared CalendarManager for the passed calendar; this class builds
      * nothing itself.
      */
     fun loadCalendarGrid(calendar: Calendar) : ArrayList<CalendarDayBean> {
        return CalendarManager.getInstance().requsetCalendarGrid(calendar)

    }

}
