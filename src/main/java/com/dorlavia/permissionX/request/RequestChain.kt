/*
 * Builds a singly linked chain of tasks by appending each one at the tail, and starts it by
 * calling request on the head task only.
 */
package com.dorlavia.permissionX.request

class RequestChain {

    private var headTask: BaseTask? = null
    private var tailTask: BaseTask? = null

    internal fun addTaskToChain(task: BaseTask) {
        if (headTask == null) {
            headTask = task
        }
        tailTask?.next = task as ChainTask
        tailTask = task
    }

    internal fun runTask() {
        headTask?.request()
    }

}
