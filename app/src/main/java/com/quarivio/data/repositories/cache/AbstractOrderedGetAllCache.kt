/*
 * Keeps a cached list whose order lives in a separate order table: clearing drops flags and then
 * all order rows, and inserting saves the items before numbering them.
 */
package com.quarivio.data.repositories.cache

abstract class AbstractOrderedGetAllCache<T : Any, E : Any, D, OD : OrderDao>(
    dao: D,
    private val orderDao: OD,
    toData: (E) -> T,
    name: String
) : AbstractGetAllCache<T, E, D>(dao, toData, name) {

    override suspend fun clearEntities(dao: D) {
        clearFlags(dao)
        orderDao.clearAll()
    }

    protected abstract suspend fun clearFlags(dao: D)

    override suspend fun insertEntities(dao: D, objects: List<T>) {
        insertOrUpdate(dao, objects)

        // New items are placed above the current maximum order, first item highest
        val offset = orderDao.getMaxOrder() ?: 0
        // Example: with a max order of 5, three items get 8, 7, 6; with an empty order table they
        // get 3, 2, 1.
        objects.forEachIndexed { index, obj ->
            insertOrdered(orderDao, offset + objects.size - index, obj)
        }
    }

    protected abstract suspend fun insertOrUpdate(dao: D, objects: List<T>)
    protected abstract suspend fun insertOrdered(dao: OD, order: Int, obj: T)
}
