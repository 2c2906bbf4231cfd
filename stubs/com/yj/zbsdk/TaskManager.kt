// Stand-in for the ZB task SDK's TaskManager (not served): the SDK's task screens are not in this commit, so it keeps
// the tasks it was asked to start, in order.
package com.yj.zbsdk

class TaskManager private constructor() {

    val started = ArrayList<Int>()

    fun startTask(id: Int, type: Int) {
        started.add(id)
    }

    companion object {
        private val instance = TaskManager()

        @JvmStatic
        fun getInstance(): TaskManager = instance
    }
}
