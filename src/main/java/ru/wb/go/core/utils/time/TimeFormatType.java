/*
 * Groups date and time pattern strings as constants on a source-retained annotation, so places it
 * annotates keep no record of it after compilation while the constants stay usable.
 */
package ru.wb.go.core.utils.time;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TimeFormatType {

    /**
     * Формат HH:mm:ss
     */
    String ONLY_TIME = "HH:mm:ss";

    /**
     * Формат dd.MM.yyyy
     */
    String ONLY_DATE = "dd.MM.yyyy";
    /**
     * Формат dd.MM
     */
    String ONLY_MONTH_AND_DAY = "dd.MM";
    /**
     * Формат dd.MM.yyyy • HH:mm:ss
     */
    String DATE_DOT_TIME = "dd.MM.yyyy • HH:mm:ss";

}
