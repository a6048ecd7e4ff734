/*
 * Maps one spreadsheet row for Poiji: the text in column 0 and the row's index.
 */
package com.taltezo.sendz.entity;

import com.poiji.annotation.ExcelCell;
import com.poiji.annotation.ExcelRow;

public class Number {
    @ExcelCell(0)
    private String number;
    @ExcelRow()
    private int index;
}
