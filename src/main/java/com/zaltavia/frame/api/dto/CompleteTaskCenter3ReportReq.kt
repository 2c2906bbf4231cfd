package com.zaltavia.frame.api.dto

/** Reports a task as done. */
class CompleteTaskCenter3ReportReq(val task_id: Int)
