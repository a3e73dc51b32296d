/*
 * Empty marker type that the DAOs here extend, typed by their entity.
 */
package com.ca.jalvabex.delivery.business.db.greendao.gen

interface IDao<T>
