/*
 * Base class for the entity services: each CRUD method forwards straight to the DAO held in
 * genericDao and returns its result unchanged, with no checks or wrapping. Subclasses set the DAO
 * through the one-argument constructor and cast it to their own DAO interface for extra queries.
 */
package com.zentanix.iec.business.impl;

import com.zentanix.iec.business.IGenericService;
import com.zentanix.iec.dao.sql.IGenericDao;
import com.zentanix.iec.utils.exceptions.TechnicalException;

import java.util.List;

public abstract class GenericServiceImpl<T> implements IGenericService<T> {

	/** The generic dao. */
	protected IGenericDao<T> genericDao;

	/**
	 * Instantiates a new generic service impl.
	 *
	 * @param genericDao
	 *            the generic dao
	 */
	public GenericServiceImpl(IGenericDao<T> genericDao) {
		this.genericDao = genericDao;
	}

	/**
	 * Leaves genericDao null, so every inherited method throws NullPointerException unless a
	 * subclass assigns the field.
	 */
	public GenericServiceImpl() {
	}

	@Override
	public List<T> getAll() throws TechnicalException {
		return this.genericDao.selectAll();
	}

	@Override
	public T get(T bean) throws TechnicalException {
		return this.genericDao.select(bean);
	}

	@Override
	public void add(T bean) throws TechnicalException {
		this.genericDao.insert(bean);
	}

	@Override
	public Long addAutoIncr(T bean) throws TechnicalException {
		return this.genericDao.insertAutoIncr(bean);
	}

	@Override
	public Integer update(T bean) throws TechnicalException {
		return this.genericDao.update(bean);
	}

	@Override
	public Integer remove(T bean) throws TechnicalException {
		return this.genericDao.delete(bean);
	}

}
