package com.obrovan.test;

/** A row of the personal report as the server lists it (see {@link TeamReportItem}). */
public class ReportEntry extends TeamReportItem {
}
