/*
 * Shows a dialog with NumberPickers for year, month and, only in mode 0, day, bounded by a start
 * and an end date. The range and selection setters only store values, and they take effect at the
 * next show(), which builds new pickers. Each year or month change runs updateRange to narrow the
 * month and day bounds. Confirming sends zero-padded strings to the listener, chosen by which
 * sub-interface it implements.
 */
package com.example.nzkjcdz.view.wheelpicker.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 日期选择弹窗：mode 0 年月日，1 年月；选择结果月、日补零（如"05"）
 */
public class DatePicker {
    private Activity activity;
    private int mode;
    /**
     * Inclusive bounds; months and days are 1-based.
     */
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2050, endMonth = 12, endDay = 31;
    /**
     * The year defaults to the current year in the constructor.
     */
    private int selectedYear, selectedMonth = 1, selectedDay = 1;
    private OnDatePickListener onDatePickListener;
    private NumberPicker yearView, monthView, dayView;

    /**
     * Marker type only; onSubmit checks which sub-interface the listener implements.
     */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month) {
        // Keeps the stored day, for year-month use.
        setSelectedItem(year, month, selectedDay);
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        yearView = new NumberPicker(activity);
        monthView = new NumberPicker(activity);
        dayView = new NumberPicker(activity);
        layout.addView(yearView);
        layout.addView(monthView);
        if (mode == 0) {
            layout.addView(dayView);
        }
        yearView.setMinValue(startYear);
        yearView.setMaxValue(endYear);
        yearView.setValue(selectedYear);
        // Gives the month and day pickers their bounds before the dialog shows, clamping the
        // stored month and day into range for the shown year.
        updateRange(yearView.getValue(), selectedMonth, selectedDay);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // All three pickers are read instead of newVal, so one listener serves both year
                // and month. Day changes need no listener because they never narrow another
                // picker.
                updateRange(yearView.getValue(), monthView.getValue(), dayView.getValue());
            }
        };
        yearView.setOnValueChangedListener(listener);
        monthView.setOnValueChangedListener(listener);
        new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSubmit();
                    }
                })
                .show();
    }

    /**
     * 按所选年份、月份限定月、日的可选范围
     */
    private void updateRange(int year, int month, int day) {
        // For a range of 2020-03-15 to 2023-06-10, year 2020 allows months 3..12, 2023 allows
        // 1..6, and other years allow 1..12.
        int minMonth = year == startYear ? startMonth : 1;
        int maxMonth = year == endYear ? endMonth : 12;
        monthView.setMinValue(minMonth);
        monthView.setMaxValue(maxMonth);
        month = Math.max(minMonth, Math.min(maxMonth, month));
        monthView.setValue(month);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so month 2 becomes 1 (February), and getActualMaximum then
        // gives 28 or 29 by leap year.
        calendar.set(year, month - 1, 1);
        int minDay = year == startYear && month == startMonth ? startDay : 1;
        // With the example range, 2020-03 allows days 15..31, 2023-06 allows 1..10, and February
        // 2024 allows 1..29.
        int maxDay = year == endYear && month == endMonth ? endDay : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayView.setMinValue(minDay);
        // The max is kept at least the min so the picker always gets a valid range.
        dayView.setMaxValue(Math.max(minDay, maxDay));
        // A stored day of 31 becomes 30 when April is chosen.
        dayView.setValue(Math.max(minDay, Math.min(maxDay, day)));
    }

    private void onSubmit() {
        String year = String.valueOf(yearView.getValue());
        // 5 becomes "05"; 12 stays "12".
        String month = pad(monthView.getValue());
        String day = pad(dayView.getValue());
        // The year-month-day type is checked first. A null listener, or one implementing neither
        // sub-interface, gets no callback.
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(year, month, day);
        } else if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(year, month);
        }
    }

    private static String pad(int n) {
        // Only numbers from 0 to 9 get a leading zero; month and day values are always positive
        // here.
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}
