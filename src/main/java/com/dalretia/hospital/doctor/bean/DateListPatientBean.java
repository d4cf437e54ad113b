/*
 * Declares no members of its own and inherits all of WeekBean's.
 */
package com.dalretia.hospital.doctor.bean;

public class DateListPatientBean extends WeekBean {
}
