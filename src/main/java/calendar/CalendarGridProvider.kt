/*
 * Wraps a Context and forwards a Calendar to the shared CalendarManager instance, returning the
 * list of DayInfo entries that the manager builds for that calendar.
 */
package calendar

import android.content.Context
import app.ui.res.CalendarManager
import com.bravalia.hindicalender.emoji.EmojiBean
import java.util.Calendar
import model.DayInfo

class CalendarGridProvider(private val context: Context) {

    private val emojis = ArrayList<EmojiBean>()
    private var calendar = Calendar.getInstance()
    private var calendarDays = ArrayList<DayInfo>()

     fun loadCalendarGrid(calendar: Calendar) : ArrayList<DayInfo> {
        return CalendarManager.getInstance().requsetCalendarGrid(calendar)

    }

}
