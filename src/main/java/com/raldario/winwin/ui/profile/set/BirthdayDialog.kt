/*
 * Shows a bottom-anchored dialog with three linked wheels (year, month and day) that offer only
 * dates from 1900 up to today. initData builds the year list, then months and days for the current
 * year and month, then moves the wheels to the strings set earlier through setDate. Choosing a
 * year rebuilds the month wheel, and choosing a month rebuilds the day wheel, so each list is
 * always built for the values above it. On confirm, the listener receives the display text of the
 * three selected items, not their numeric values.
 */
package com.raldario.winwin.ui.profile.set

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.TimeUtils
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ProfileBirthdayDialogFragmentBinding
import app.base.dialog.BaseBindingDialogFragment
import picker.PickerItem

/**
 * 生日选择弹窗，包含年、月、日三个滚轮。
 */
class BirthdayDialog : BaseBindingDialogFragment<ProfileBirthdayDialogFragmentBinding>() {
    /**
     * Set from the year and month wheels' selection callbacks; the month callback does not read
     * this field and uses the year it was built with.
     */
    private var selectedYear = 0
    private var selectedMonth = 0
    private var onDateSelected: ((year: String, month: String, day: String) -> Unit)? = null
    private lateinit var yearList: List<PickerItem>
    private lateinit var monthList: List<PickerItem>
    private lateinit var dayList: List<PickerItem>
    /**
     * Preset strings read once by initData; set them through setDate before the dialog
     * initialises. They are parsed with toInt, so they are expected to be numeric strings.
     */
    var year: String=""
    var month: String=""
    var day: String=""
    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.apply {
            // The dialog fills the width, is 256 dp high and sits at the bottom of the window.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, dpToPxInt(256))
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onRestoreViewState(bundle: Bundle?) {
        // Here tvCancel confirms the selection and tvDimss only dismisses.
        binding.tvCancel.setOnClick { onConfirmClick() }
        binding.tvDimss.setOnClick { onCancelClick() }
    }

    private fun createDayItems(year: Int, month: Int): List<PickerItem> {
        val items = ArrayList<PickerItem>()
        // In the current year and month the list stops at today, so on the 15th it runs 01 to 15.
        val maxDay = if (year == TimeUtils.getYear() && month == TimeUtils.getMonth()) {
            TimeUtils.getDayOfMonth()
        } else {
            TimeUtils.getDaysInMonth(year, month)
        }
        for (day in 1..maxDay) {
            // Pads single digits, so 7 becomes "07" followed by the day suffix string.
            if (day <= 9) {
                items.add(PickerItem("0$day${ResourcesHelper.getString(R.string.str_common_day)}", day))
            } else {
                items.add(PickerItem("$day${ResourcesHelper.getString(R.string.str_common_day)}", day))
            }
        }
        return items
    }

    private fun createMonthItems(year: Int): List<PickerItem> {
        val items = ArrayList<PickerItem>()
        // In the current year, months after the current one are left out.
        val maxMonth = if (year == TimeUtils.getYear()) TimeUtils.getMonth() else 12
        for (month in 1..maxMonth) {
            if (month <= 9) {
                items.add(PickerItem("0$month${ResourcesHelper.getString(R.string.str_common_month)}", month))
            } else {
                items.add(PickerItem("$month${ResourcesHelper.getString(R.string.str_common_month)}", month))
            }
        }
        return items
    }

    private fun createYearItems(): List<PickerItem> {
        val currentYear = TimeUtils.getYear()
        val items = ArrayList<PickerItem>()
        // Inclusive range, so a current year Y gives Y - 1899 items.
        for (year in 1900..currentYear) {
            items.add(PickerItem("$year${ResourcesHelper.getString(R.string.str_common_year)}", year))
        }
        return items
    }

    private fun onConfirmClick() {
        // The text includes the year, month or day suffix, so the listener gets strings such as
        // "07" plus the suffix.
        val selectedYear = binding.pickerViewYear.getSelectedItem(PickerItem::class.java)
        val selectedMonth = binding.pickerViewMonth.getSelectedItem(PickerItem::class.java)
        val selectedDay = binding.pickerViewDay.getSelectedItem(PickerItem::class.java)
        onDateSelected?.invoke(
            selectedYear.text,
            selectedMonth.text,
            selectedDay.text
        )
        dismiss()
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun applySelection(
        year: String,
        month: String,
        day: String
    ) {
        // 找到年份
        var yearIndex2 = 0
        // Matches on text containment, so the last matching item wins; with no match the index
        // stays 0.
        yearList.forEachIndexed { index, it ->
            if (it.text.contains(year)) {
                yearIndex2 = index
            }
        }
        binding.pickerViewYear.setSelectedItemPosition(yearIndex2)


        // 找到月份
        updateMonths(year.toInt())
        var monthIndex = 0
        monthList.forEachIndexed { index, it ->
            if (it.value == month.toInt()) {
                monthIndex = index
            }
        }
        binding.pickerViewMonth.setSelectedItemPosition(monthIndex)

        // 找到日期
        updateDays(year.toInt(), month.toInt())
        var dayIndex = 0
        dayList.forEachIndexed { index, it ->
            if (it.value == day.toInt()) {
                dayIndex = index
            }
        }
        binding.pickerViewDay.setSelectedItemPosition(dayIndex)
    }


    fun setDate(y: String, m: String, d: String) {
        year = y
        month = m
        day = d
    }

    fun setOnDateSelectedListener(selectDate: (String, String, String) -> Unit) {
        this.onDateSelected = selectDate
    }

    private fun populateYears() {
        yearList = createYearItems()
        binding.pickerViewYear.setItems(yearList) { item ->
            selectedYear = item.value
            updateMonths(selectedYear)
        }
        binding.pickerViewYear.refresh()
    }

    private fun ignoreItem(@Suppress("UNUSED_PARAMETER") value: PickerItem) = Unit

    private fun updateMonths(year: Int) {
        monthList = createMonthItems(year)
        binding.pickerViewMonth.setItems(monthList) { item ->
            selectedMonth = item.value
            updateDays(year, selectedMonth)
        }
        binding.pickerViewMonth.refresh()
    }

    private fun updateDays(year: Int, month: Int) {
        dayList = createDayItems(year, month)
        // Choosing a day changes nothing further, so its callback does nothing.
        binding.pickerViewDay.setItems(dayList) { ignoreItem(it) }
        binding.pickerViewDay.refresh()
    }

    override fun initData() {
        // The years are populated before months and days because each later step depends on the
        // lists before it. The positions set here are then overridden by applySelection.
        populateYears()
        binding.pickerViewYear.setSelectedItemPosition(yearList.size)
        updateMonths(TimeUtils.getYear())
        binding.pickerViewMonth.setSelectedItemPosition(monthList.size)
        updateDays(TimeUtils.getYear(), TimeUtils.getMonth())
        binding.pickerViewDay.setSelectedItemPosition(dayList.size)
        applySelection(year,month,day)
    }

}
