package com.quarivio.data.repositories.cache

abstract class AbstractOrderedGetAllCache<T : Any, E : Any, I : Any, D, OD : OrderDao>(
    dao: D,
    private val orderDao: OD,
    fromEntity: (E) -> T,
    name: String
) : AbstractGetAllCache<T, E, I, D>(dao, fromEntity, name) {

    /**
     * Both the flags and the order rows are cleared, so a later getMaxOrder() starts from null.
     */
    override suspend fun D.clearEntities() {
        clearFlags()
        orderDao.clearAll()
    }

    protected abstract suspend fun D.clearFlags()

    override suspend fun D.insertEntities(objects: List<T>) {
        insertOrUpdate(objects)

        // New items are placed above the current maximum order, first item highest
        val offset = orderDao.getMaxOrder() ?: 0
        // Example: with max order 10 and three objects, they get orders 13, 12 and 11, so the
        // first object sorts highest under DESC ordering.
        objects.forEachIndexed { index, obj ->
            orderDao.insertOrdered(offset + objects.size - index, obj)
        }
    }

    protected abstract suspend fun D.insertOrUpdate(objects: List<T>)
    protected abstract suspend fun OD.insertOrdered(order: Int, obj: T)
}
