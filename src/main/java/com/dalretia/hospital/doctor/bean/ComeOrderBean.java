/*
 * Declares nothing of its own and reuses the desc, date and amount fields of BillDesBean under a
 * separate type.
 */
package com.dalretia.hospital.doctor.bean;

public class ComeOrderBean extends BillDesBean {
}
